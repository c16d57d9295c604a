package app.balance

import com.galviza.gcd.sdk.CashierFlows
import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.geniex.account.CaptchaActivity2
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Reset the pay PIN: with a PIN set, "Payment PIN" opens the reset page: the current PIN, then the new one twice. */
@RunWith(RobolectricTestRunner::class)
class ResetPinTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun currentPinThenNewPinTwiceIsTheWalletsPin() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000901")
        framesAsTheClockMoves()
        setPin(app, main, "2580")
        val page = openPaymentPin(app, main, ResetPayPassActivity::class.java)
        for (pin in listOf("2580", "1357", "1357")) enterPin(page, pin)
        assertEquals(md5("1357"), Host.server.account("8032000901", "secret12")!!["payPin"])
    }

    /** Forgot the PIN: "Forgot pay password?" sends an SMS code; the code page hands it back, then the new PIN twice. */
    @Test
    fun smsCodeThenNewPinTwiceIsTheWalletsPin() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000902")
        framesAsTheClockMoves()
        setPin(app, main, "2580")
        val page = openPaymentPin(app, main, ResetPayPassActivity::class.java)
        Host.click(page, "Forgot pay password?")
        val code = Host.follow(app, page, CaptchaActivity2::class.java)
        typeInto(code, 0, Host.server.captcha("8032000902", "restPayPassword") ?: throw AssertionError("no code sent"))
        Host.click(code, "Next")
        Host.run(2000)
        CashierFlows.handBack(page, code)
        for (pin in listOf("1357", "1357")) enterPin(page, pin)
        assertEquals(md5("1357"), Host.server.account("8032000902", "secret12")!!["payPin"])
        assertTrue(page.isFinishing)
    }
}
