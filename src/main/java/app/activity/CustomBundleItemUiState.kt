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
) : PointExchangeFragment() {
    companion object {
        /** A copy of [item] with [checked] set (the promotion page swaps the checked member of a bundle group). */
        @JvmStatic
        fun copy(item: CustomBundleItemUiState, checked: Boolean): CustomBundleItemUiState = item.copy(checked = checked)
    }
}
