package app.activity

/**
 * checked is mutable and part of equals and hashCode, so toggling it changes equality.
 */
data class CustomBundleItemUiState(
    val skuLogo: String,
    val skuName: String,
    val skuId: Long,
    /** 该套餐是否被选中 */
    var checked: Boolean,
    /** 该Sku所属套餐的位置 */
    val groupIndex: Int,
    /** 该Sku在套餐列表中的位置 */
    val index: Int,
) : PointExchangeFragment()
