/*
 * Nullable SKU fields for price, description, validity and bundled apps, with currency the one
 * reassignable field; getIconUrls derives icon URLs from the app list.
 */
package com.welnorix.velmevia.api.response

import com.welnorix.geniex.core.api.response.AppInfo
import java.math.BigDecimal

data class ConfirmSku(
    val discountPrice: BigDecimal?,
    val skuPrice: BigDecimal?,
    val send: Boolean?,
    val skuDesc: String?,
    val skuId: Long?,
    val skuLogo: String?,
    val skuName: String?,
    val validityPeriod: String?,
    var currency: String?,
    val skuFormat: String?,
    val frequency: Boolean?,
    val dateSpec: String?,
    val newSkuLogo: String?,
    val availabilityTime: String?,
    val appName: String?,
    val localImage: Int?,
    val appInfoDTOList: List<AppInfo>?,
    val rollover: Boolean?,
    val timeValue: Int?,
    val sendDateString: String? = null,
    val appIds: List<String>? = null
) {

    // Icon URLs of the bundled apps, only when more than one app is bundled
    fun getIconUrls(): ArrayList<String?>? {
        // A null list counts as 0, so null, empty or one-app lists return null; two apps pass
        // since 2 > 1.
        if ((appInfoDTOList?.size ?: 0) > 1) {
            return appInfoDTOList?.let { list -> list.mapTo(ArrayList<String?>(list.size)) { it.iconUrl } }
        }
        return null
    }
}
