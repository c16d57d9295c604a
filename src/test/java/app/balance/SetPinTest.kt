package app.balance

import com.welnorix.balance.setPass.SetPayPassActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.account.AccountSecurityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

/**
 * Pay password: a signed-in user's wallet opens without a PIN; Me -> Account security -> "Payment PIN" (it used to
 * open the reset page for any wallet) opens the set-PIN page, and the PIN entered twice is the wallet's PIN at the
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SetPinTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun pinEnteredTwiceIsTheWalletsPin() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000801")
        framesAsTheClockMoves()
        main.selectTab(4)
        Host.run(1000)
        Host.click(main, "Account security")
        val security = Host.follow(app, main, AccountSecurityActivity::class.java)
        Host.run(2000)
        Host.click(security, "Payment PIN")
        val page = Host.follow(app, security, SetPayPassActivity::class.java)
        for (step in 1..2) {
            for (d in "2580") Host.click(page, d.toString())
            Host.click(page, "Confirm")
            Host.run(1000)
        }
        val sent = MessageDigest.getInstance("MD5").digest("2580".toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(sent, Host.server.account("8032000801", "secret12")!!["payPin"])
    }
}
