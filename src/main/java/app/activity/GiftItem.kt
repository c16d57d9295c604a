package app.activity

/**
 * 套餐(SKu)所含有的赠品
 */
data class GiftItem(
    val skuPrice: String,
    val giftSkuLogo: String,
    val giftSkuName: String,
    val giftSkuId: Long,
    val giftDiscountPrice: String,
    val giftSkuPrice: String
)
