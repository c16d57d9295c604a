package app.activity

/**
 * SKu详情
 */
class SkuDetailItem(
    val skuLogo: String,
    val skuName: String,
    val skuPrice: String?,
    val skuId: String?,
    skuMinCount: Int?,
    skuMaxCount: Int?,
    val skuTag: String?
) : IntRangeState(skuMinCount, skuMaxCount) {

    /** The sku's price before the promotion, struck through beside [skuPrice]. */
    var originalPrice: String? = null

    /**
     * A promotion row as the activity page builds it: the sold count (rxNumber) or the remaining
     * count (remainingNumber) shows under it, and [skuPrice] is the promotion price.
     */
    constructor(
        imgUrl: String?,
        skuName: String?,
        tag: String?,
        originalPrice: String,
        discountPrice: String,
        rxNumber: Int?,
        remainingNumber: Int?,
    ) : this(imgUrl ?: "", skuName ?: "", discountPrice, null, rxNumber, remainingNumber, tag) {
        this.originalPrice = originalPrice
    }
}
