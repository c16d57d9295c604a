package com.welnorix.geniex.account

import android.content.Intent
import app.support.SupportNavigator
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import com.welnorix.geniex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Account security: the Me tab's entry opens the page of the login password and the payment PIN. A signed-in +234
 * user's "Login password" opens the reset page as from this page, the NIN row opens the NIN form, and once the NIN is
 * saved the row shows it; the account-deletion page shows the user's phone.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    @Before fun remember() = AccountFlows.remember()
    @After fun restore() = AccountFlows.restore()

    @Test
    fun meTabOpensAccountSecurity() {
        val app = RuntimeEnvironment.getApplication()
        val page = AccountFlows.meEntry(app, AccountFlows.start(app), app.getString(R.string.account_security), AccountSecurityActivity::class.java)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), page is AccountSecurityActivity && shown.contains(app.getString(R.string.login_password)) && shown.contains(app.getString(R.string.b_pay_pass)))
    }

    @Test
    fun rowsOpenThePasswordResetAndTheNinForm() {
        val app = RuntimeEnvironment.getApplication()
        val page = AccountFlows.meEntry(app, AccountFlows.signIn(app, "8032000010"), app.getString(R.string.account_security), AccountSecurityActivity::class.java)
        assertTrue(app.getString(R.string.unverified) in Host.texts(page.window.decorView))
        Host.click(page, app.getString(R.string.login_password))
        val reset = Host.follow(app, page, ResetPasswordActivity::class.java)
        assertEquals("rtbo", reset.intent.getStringExtra("ekrt"))
        Host.back(page)
        Host.click(page, app.getString(R.string.nin_num))
        val form = Host.follow(app, page, NINActivity2::class.java)
        AccountFlows.submitNin(form)
        Host.back(page)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), "123****8901" in shown && app.getString(R.string.unverified) !in shown)
        // nothing in the program opens the deletion page; its route does
        val deletion = Host.follow(app, page.apply { startActivity(Intent(this, SupportNavigator.map["/account/deletion"])) }, AccountDeletionActivity::class.java)
        assertTrue(AccountFlows.fields(deletion).toString(), "8032000010" in AccountFlows.fields(deletion))
    }
}
