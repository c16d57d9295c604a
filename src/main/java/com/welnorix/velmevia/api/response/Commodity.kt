/*
 * One list entry with an id, a name, a Double price beside a String currencyPrice, and nullable
 * type, images and tags.
 */
package com.welnorix.velmevia.api.response

class Commodity(
    val commodityId: Long,
    val commodityName: String,
    val commodityType: String?,
    val currencyPrice: String,
    val price: Double,
    val images: List<String>?,
    val tagList: List<String>?,
)
