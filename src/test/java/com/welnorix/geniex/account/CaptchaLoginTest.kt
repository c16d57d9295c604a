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

/** Log in with an SMS code: a wrong password offers the code instead; the code sent to the phone signs the user in. */
@RunWith(RobolectricTestRunner::class)
class CaptchaLoginTest {
    @Before fun remember() = AccountFlows.remember()
    @After fun restore() = AccountFlows.restore()

    @Test
    fun wrongPasswordThenSmsCodeSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.register("8032000002", "+234", "secret12")
        AccountFlows.device(app)
        val login = AccountFlows.submit(app, Host.main(app), "8032000002", "wrong999")
        assertTrue(!UserSession.loggedIn)
        val dialog = ShadowDialog.getLatestDialog()
        val shown = Host.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), dialog.isShowing && shown.contains(app.getString(R.string.wrong_password_dialog_title)))
        when (dialog) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is FrameworkDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("not an alert: $dialog")
        }
        Host.run(2000)
        val code = Host.server.captcha("8032000002", "captchaLogin")
        assertTrue(Host.texts(login.window.decorView).toString(), code != null)
        AccountFlows.type(login, "", code!!)
        Host.run(3000)
        assertEquals("8032000002", UserSession.account)
        assertTrue(UserSession.loggedIn && login.isFinishing)
    }
}
