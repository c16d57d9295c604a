package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import app.support.UserSession
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Log out: the account page's "Log out" ends the session on the server and in the app. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun accountPageLogsOut() {
        val app = RuntimeEnvironment.getApplication()
        val account = AccountFlows.account(app, AccountFlows.signIn(app, "8032000004"))
        Host.click(account, app.getString(R.string.action_logout).uppercase())
        Host.run(1000)
        assertTrue(Host.server.account("8032000004", "secret12")!!["signedIn"] == false)
        assertTrue(!UserSession.loggedIn)
    }
}
