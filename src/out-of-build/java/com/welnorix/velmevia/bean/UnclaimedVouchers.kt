package com.welnorix.velmevia.bean

import task.LongTimeTask
import com.welnorix.velmevia.api.response.PreBuildRedeemCode

data class UnclaimedVouchers(
    val vouchers: List<PreBuildRedeemCode>,
    var collectingVoucher: PreBuildRedeemCode? = null
) : LongTimeTask {

    /**
     * Returns the same key for every instance, whatever vouchers it holds.
     */
    override fun type(): String {
        return "collect_vouchers"
    }

}
