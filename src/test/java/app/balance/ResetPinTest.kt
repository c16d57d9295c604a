package app.balance

import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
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
}
