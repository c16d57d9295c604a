package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Account security: the Me tab's entry opens the page of the login password and the payment PIN. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    @Test
    fun meTabOpensAccountSecurity() {
        val app = RuntimeEnvironment.getApplication()
        val page = AccountFlows.meEntry(app, AccountFlows.start(app), app.getString(R.string.account_security), AccountSecurityActivity::class.java)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), page is AccountSecurityActivity && shown.contains(app.getString(R.string.login_password)) && shown.contains(app.getString(R.string.b_pay_pass)))
    }
}
