/*
 * Holds session, identity and account flags for a logged-in user, plus string constants for
 * account kinds.
 */
package com.welnorix.geniex.core.api.response

class Login(
    val appId: String,
    val sessionId: String,
    val sid: String,
    val skyroamId: Int,
    val nickname: String,
    val country: String?,
    val locale: String,
    val currency: String,
    val loginType: String,
    val alreadyKyc: Boolean,
    val imeiAccount: Boolean,
    val phoneAccount: Boolean,
    val skey: String?,
    val authCode: String?,
    val avatar: String?,
    val mcc: String?
) {
    /**
     * These name fields lie outside the constructor, so constructing a Login sets them to empty
     * strings and sex to null.
     */
    val nin:String = ""
    val firstName:String = ""
    val middleName:String = ""
    val lastName:String = ""
    val sex:Boolean? = null

    companion object {
        const val IMEI = "IMEI"
        const val PHONE = "PHONE"
        const val EMAIL = "EMAIL"
        const val CAPTCHA = "PHONE_CAPTCH"
    }
}
