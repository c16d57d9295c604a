/*
 * Describes a redeem code as a data bean with nullable fields that also acts as a popup model,
 * reporting the fixed popup type and its own description. The companion's constants have names
 * that match the status, specifyType and useThreshold fields.
 */
package com.welnorix.velmevia.api.response

import popup.PopupsModel
import java.math.BigDecimal

data class PreBuildRedeemCode(
    val codeType: String?,
    val exchangeCodeId: Long?,
    var imageUrl: String?,
    val price: BigDecimal?,
    val specifyType: String?,
    val useAmount: BigDecimal?,
    val useThreshold: Int?,
    var status: Int?,
    var code: String?,
    val currency: String?,
    val startTime: String?,
    val validityPeriod: String?,
    val taskName: String?,
    val countdown: Long?,
    @get:JvmName("descriptionText")
    var description: String?
) : PopupsModel {
    /**
     * The type tag is constant and does not depend on any field.
     */
    override fun type(): String {
        return "collect_vouchers"
    }

    companion object {
        /**
         * Status codes run from 0 to 4; because status is nullable, a missing value matches none
         * of them.
         */
        const val STATUS_USE = 0
        const val STATUS_COLLECT = 1
        const val STATUS_LOADING = 2
        const val STATUS_USE_LATER = 3
        const val STATUS_CHECK = 4

        const val VAL_SPECIFY_TYPE_ALL = "ALL"
        const val VAL_SPECIFY_TYPE_SKU = "SKU"
        const val VAL_SPECIFY_TYPE_CATEGORY = "CATEGORY"

        /**
         * These are integer flags, while the specifyType constants are strings; a null
         * useThreshold matches neither.
         */
        const val VAL_USE_THRESHOLD_NONE = 0
        const val VAL_USE_THRESHOLD_EXIST = 1
    }
    /** The popup's description is the bean's own. */
    override fun getDescription(): String? = description
}
