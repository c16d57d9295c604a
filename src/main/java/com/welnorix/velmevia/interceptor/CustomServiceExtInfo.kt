package com.welnorix.velmevia.interceptor

/**
 * What the customer service page is told about an order (the order detail's "help"): its number,
 * the product's name, image, size and validity, when it was ordered, its total [price], the names
 * of a bundle's products ([ext], comma separated) and the product's description ([attr]).
 */
data class CustomServiceExtInfo(
    val orderNo: String?,
    val name: String?,
    val image: String?,
    val createTime: String?,
    val size: String?,
    val validity: String?,
    val price: String?,
    val ext: String?,
    val attr: String?,
)
