package com.welnorix.geniex.account

import android.app.AlertDialog as FrameworkDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import app.support.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Log in with an SMS code: a wrong password offers the code instead; the code sent to the phone signs the user in, a wrong code does not. */
@RunWith(RobolectricTestRunner::class)
class CaptchaLoginTest {
    @Before fun remember() = AccountFlows.remember()
    @After fun restore() = AccountFlows.restore()

    @Test
    fun wrongPasswordThenSmsCodeSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.register("8032000002", "+234", "secret12")
        val login = wrongPassword(app, "8032000002")
        val dialog = ShadowDialog.getLatestDialog()
        val shown = Host.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), dialog.isShowing && shown.contains(app.getString(R.string.wrong_password_dialog_title)))
        // its button sends a log-in code, and says so (it resets no password)
        assertTrue(shown.toString(), app.getString(R.string.reset_password_title) !in shown)
        val code = smsCode(login, dialog, "8032000002")
        // the code step names the number the code went to
        val step = Host.texts(login.window.decorView)
        assertTrue(step.toString(), step.contains(app.getString(R.string.send_phone_code_tips, "+", "234\u00a08032000002")))
        AccountFlows.type(login, "", code)
        Host.run(3000)
        assertEquals("8032000002", UserSession.account)
        assertTrue(UserSession.loggedIn && login.isFinishing)
    }

    @Test
    fun wrongSmsCodeLeavesTheUserSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.register("8032000007", "+234", "secret12")
        val login = wrongPassword(app, "8032000007")
        val code = smsCode(login, ShadowDialog.getLatestDialog(), "8032000007")
        AccountFlows.type(login, "", code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        Host.run(3000)
        assertTrue(!UserSession.loggedIn && !login.isFinishing)
        assertTrue(Host.server.account("8032000007", "secret12")!!["signedIn"] == false)
    }

    /** The log-in page after a wrong password for the registered [phone]. */
    private fun wrongPassword(app: android.app.Application, phone: String): LoginActivity3 {
        val login = AccountFlows.submit(app, AccountFlows.start(app), phone, "wrong999")
        assertTrue(!UserSession.loggedIn)
        return login
    }

    /** The wrong-password dialog's positive button: the SMS code sent to [phone] for a code log-in. */
    private fun smsCode(login: LoginActivity3, dialog: android.app.Dialog, phone: String): String {
        when (dialog) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is FrameworkDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("not an alert: $dialog")
        }
        Host.run(2000)
        return Host.server.captcha(phone, "captchaLogin") ?: throw AssertionError(Host.texts(login.window.decorView).toString())
    }
}
