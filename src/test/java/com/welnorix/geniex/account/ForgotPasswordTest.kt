package com.welnorix.geniex.account

import app.support.UserSession
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Forgot password: from the log-in page, the phone gets a reset code; the reset page (/account/password/change) takes
 * the code and a new password, which the server then holds; back on the log-in page, the user goes on signed in.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @Before fun remember() = AccountFlows.remember()
    @After fun restore() = AccountFlows.restore()

    @Test
    fun smsCodeSetsANewPassword() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.register("8032000006", "+234", "secret12")
        val login = AccountFlows.login(app, AccountFlows.start(app))
        Host.click(login, "Forgot password?")
        AccountFlows.type(login, "Phone number", "8032000006")
        AccountFlows.press(login, "Next")
        val reset = Host.follow(app, login, ResetPasswordActivity::class.java)
        AccountFlows.press(reset, "Next")
        Host.run(1000)
        AccountFlows.type(reset, "", Host.server.captcha("8032000006", "forgetPassword")!!)
        Host.run(2000)
        AccountFlows.type(reset, "Set password", "newpass12")
        AccountFlows.type(reset, "Confirm password", "newpass12")
        AccountFlows.press(reset, "Done")
        Host.run(2000)
        assertTrue(Host.texts(reset.window.decorView).toString(), Host.server.account("8032000006", "newpass12")!!["password"] == true)
        assertTrue(reset.isFinishing)
        Host.back(login)
        assertTrue(UserSession.loggedIn && login.isFinishing)
    }
}
