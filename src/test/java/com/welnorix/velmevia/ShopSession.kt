package com.welnorix.velmevia

import app.account.AccountManager
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.core.api.response.Login
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * A user who registered [signIn]'s phone number (SMS code from the stand-in) and so is signed in with an account,
 * as the shop's pages ask, from before the program starts (a returning user: no request of the
 * launch goes out without the session); [signOut] in @After (the session is process-wide).
 */
object ShopSession {
    fun signIn(phone: String) {
        Host.online(RuntimeEnvironment.getApplication())
        thread { runBlocking {
            network.ApiClient.service.sendCaptcha("+234", "firstRegister", phone)
            AccountManager.register(phone, "secret12", Login.PHONE, "+234", Host.server.captcha(phone, "firstRegister"))
        } }.join()
    }

    fun signOut() = UserSession.clearSession()
}
