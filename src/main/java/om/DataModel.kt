/*
 * Immutable description of one SKU entry: prices as BigDecimal, display text, logos and images,
 * validity dates and flags. Every field is nullable except isAsset.
 */
package om

import java.math.BigDecimal

data class DataModel(
    val discountPrice: BigDecimal?,
    val skuPrice: BigDecimal?,
    val send: Boolean?,
    val skuDesc: String?,
    val skuId: Long?,
    val skuLogo: String?,
    val skuName: String?,
    val validityPeriod: String?,
    val currency: String?,
    val skuFormat: String?,
    val frequency: Boolean?,
    val dateSpec: String?,
    val newSkuLogo: String?,
    val localImage: Int?,
    val availabilityTime: String?,
    val preSaleSku: Boolean?,
    val effectiveDate: String?,

    val expireDate: String?,
    val isAsset: Boolean,
    val images: List<Any?>?,
    val friend: String?,
)
