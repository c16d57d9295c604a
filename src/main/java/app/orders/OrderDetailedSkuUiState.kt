package app.orders

/**
 * Sku list ui data.
 */
data class OrderDetailedSkuUiState(
    val logo: String,
    val skuName: String,
    val showBonusBadge: Boolean,
    val spec: String,
    val skuPrice: String,
    val validity: String?,
    val appList: List<String>?,
)
