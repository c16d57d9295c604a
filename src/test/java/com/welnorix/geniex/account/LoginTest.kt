package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import app.support.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Log in: from the Me tab's header, a registered phone and its password sign the user in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun phoneAndPasswordSignIn() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.register("8032000001", "+234", "secret12")
        val login = AccountFlows.submit(app, AccountFlows.start(app), "8032000001", "secret12")
        assertTrue(Host.server.account("8032000001", "secret12")!!["signedIn"] == true)
        assertEquals("8032000001", UserSession.account)
        assertTrue(UserSession.loggedIn && login.isFinishing)
    }
}
