/*
 * Holds the user configuration that Property.parse decodes with Gson from sp_user_config. The two
 * methods interpret the nullable start and register rules.
 */
package com.welnorix.geniex.vsim.event

class Config(val simoData: Boolean,
             val cloudSwitch: Boolean,
             val cloudSwitchMsg: String,
             val autoConnectRestart: Boolean,
             val unit: String,
             val skipKyc: Boolean,
             val allotRsim: Boolean,
             val queryIntervalTime: String,
             val closeVsimOnFly: Boolean,
             val openKyc: Boolean,
             val enbaleCardFire: Boolean,
             val vsimStartRule: String?,
             val vsimRegisterRule: Boolean?) {

    fun mustAsset(): Boolean {
        // Gives true only when vsimStartRule is exactly noAssetNotStartVsim, and false when it is
        // null.
        return vsimStartRule != null && vsimStartRule == "noAssetNotStartVsim"
    }

    fun mustLogin(): Boolean? {
        // Returns the raw flag, so callers must handle null apart from false.
        return vsimRegisterRule
    }

}
