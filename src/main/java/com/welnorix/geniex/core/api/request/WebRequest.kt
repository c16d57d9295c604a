/*
 * Gathers session profile data and shop header values at construction, then serializes the whole
 * request to JSON with Gson, inherited base fields included.
 */
package com.welnorix.geniex.core.api.request

import app.util3.ShopHeaderHelper
import com.google.gson.Gson
import purchase.ActivityPurchaser
import app.support.UserSession

class WebRequest : Request(true) {

    private val skyroamId: String?
    private val account: String?
    private val avatar: String?
    private val velmeviaVersionCode: Int
    private val velmeviaMerchantTag: String

    init {
        val userSession = UserSession.instance
        skyroamId = userSession.skyroamId
        // A logged-out user gets an empty account rather than the session value.
        account = if (userSession.isLoggedIn) userSession.account else ""
        avatar = userSession.avatar

        ShopHeaderHelper.ensureInitialized()
        velmeviaVersionCode = 300
        ShopHeaderHelper.ensureInitialized()
        velmeviaMerchantTag = ActivityPurchaser.merchantTag()
    }

    fun toJson(): String {
        val userSession = UserSession.instance
        // Just before serializing, a logged-in user's session mcc replaces the one resolved at
        // construction, and this change stays on the object itself.
        mcc = if (userSession.isLoggedIn) userSession.mcc else mcc
        return Gson().toJson(this)
    }
}
