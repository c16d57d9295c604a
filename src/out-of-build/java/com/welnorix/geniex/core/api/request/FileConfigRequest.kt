/*
 * Device-description request: init fills any of hw, ver and sn left null from the device model,
 * the stored version code and a system property. toParams then sends an empty string for any field
 * still null, including type, which has no fallback.
 */
package com.welnorix.geniex.core.api.request

import android.os.Build
import java.util.HashMap
import common.AccountStore
import config.AppConfig

data class FileConfigRequest(
    var hw: String? = null,
    var ver: String? = null,
    var sn: String? = null,
    var type: String? = null,
    var gaid: String = AppConfig.get().gaid
) : Request() {

    /**
     * Runs after the constructor properties are set, so explicitly passed values are kept and only
     * nulls are replaced.
     */
    init {
        val manager = AccountStore.get()

        if (hw == null) {
            this.hw = android.os.Build.MODEL
        }

        if (ver == null) {
            this.ver = manager.versionCode.toString()
        }

        if (sn == null) {
            this.sn = getProp("sys.skyroam.osi.sn")
        }


    }

    override fun toParams(): HashMap<String, String?> {
        val map = super.toParams()
        map["hw"] = hw ?: ""
        map["ver"] = ver ?: ""
        map["sn"] = sn ?: ""
        map["type"] = type ?: ""
        map["gaid"] = gaid
        return map
    }
}
