package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import app.support.UserSession
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Register: from the Me tab's header, a phone not yet registered (terms ticked) gets an SMS code; the code registers the account and logs it in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Test
    fun newPhoneRegistersWithTheSmsCode() {
        val app = RuntimeEnvironment.getApplication()
        val login = AccountFlows.login(app, AccountFlows.start(app))
        AccountFlows.type(login, "Phone number", "8031234567")
        AccountFlows.type(login, "6 to 16 characters", "secret12")
        AccountFlows.tick(login, "I have read")
        AccountFlows.press(login, "Done")
        Host.run(2000)
        val code = Host.server.captcha("8031234567", "firstRegister")
        val shown = Host.texts(login.window.decorView)
        assertTrue(shown.toString(), code != null && shown.contains(app.getString(R.string.confirm_code_title)))
        AccountFlows.type(login, "", code!!)
        Host.run(3000)
        assertTrue(UserSession.loggedIn && UserSession.account == "8031234567")
        assertTrue(login.isFinishing)
    }
}
