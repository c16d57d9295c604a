package app.list2

import com.welnorix.geniex.core.api.response.IntegralSkuDetail

/**
 * Holds one IntegralSkuDetail item with type and multi; equality compares all three fields.
 */
data class RecommendSku(
    val sku: IntegralSkuDetail.Item,
    val type: Int,
    val multi: Boolean
)
