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


}
