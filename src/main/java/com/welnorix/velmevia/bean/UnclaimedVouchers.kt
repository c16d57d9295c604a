/*
 * Carries the vouchers to show in a popup, plus the one being collected, which is null when none
 * is.
 */
package com.welnorix.velmevia.bean

import popup.PopupsModel
import com.welnorix.velmevia.api.response.PreBuildRedeemCode

data class UnclaimedVouchers(
    val vouchers: List<PreBuildRedeemCode>,
    var collectingVoucher: PreBuildRedeemCode? = null
) : PopupsModel {

    override fun type(): String {
        // This fixed type key marks every instance as the same kind of popup.
        return "collect_vouchers"
    }

}
