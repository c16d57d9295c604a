package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Register: from the Me tab's header, a phone not yet registered (terms ticked) gets a registration SMS code and the code step. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Test
    fun newPhoneGetsTheRegistrationCode() {
        val app = RuntimeEnvironment.getApplication()
        AccountFlows.device(app)
        val login = AccountFlows.login(app, Host.main(app))
        AccountFlows.type(login, "Phone number", "8031234567")
        AccountFlows.type(login, "6 to 16 characters", "secret12")
        AccountFlows.tick(login, "I have read")
        AccountFlows.press(login, "Done")
        Host.run(2000)
        assertNotNull(Host.server.captcha("8031234567", "firstRegister"))
        val shown = Host.texts(login.window.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.confirm_code_title)))
    }
}
