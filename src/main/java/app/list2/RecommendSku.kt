package app.list2

import com.welnorix.geniex.core.api.response.IntegralSkuDetail

/**
 * Holds one IntegralSkuDetail item with index and isMulti; equality compares all three fields.
 */
data class RecommendSku(
    val sku: IntegralSkuDetail.Item,
    val index: Int,
    val isMulti: Boolean
)
