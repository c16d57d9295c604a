/*
 * User info request that adds nickName only when it is non-null; otherwise the key is left out
 * entirely.
 */
package com.welnorix.geniex.core.api.request

import java.util.HashMap

class UserInfoRequest(val nickName : String?) : Request() {

    override fun toParams(): HashMap<String, String?> {
        val map  = super.toParams()
        nickName?.run {
            map["nickName"] = this
        }
        return map
    }
}
