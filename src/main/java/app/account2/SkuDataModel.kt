package app.account2

import java.math.BigDecimal

/** The reward details sheet's model (sheet 6): DataModel2, under the name the sheet and its builders use. */
typealias RewardDataModel = DataModel2

/**
 * A product or owned data plan as the bundle-details sheet (sheet 6) shows it: name, price, validity,
 * the apps it covers ([images]) and who gave it ([friend]). [isAsset] marks an owned plan, which
 * shows [expireDate] and [effectiveDate] instead of the product's [validityPeriod].
 */
data class SkuDataModel(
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
    /** A tag of the product; the app's builders leave it empty. */
    val tag: String?,
    val availabilityTime: String?,
    val preSaleSku: Boolean?,
    val effectiveDate: String?,
    val expireDate: String?,
    val isAsset: Boolean,
    val images: List<String?>?,
    val friend: String?,
)
