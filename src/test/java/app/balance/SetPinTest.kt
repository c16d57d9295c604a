package app.balance

import com.welnorix.geniex.Host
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
        setPin(app, main, "2580")
        assertEquals(md5("2580"), Host.server.account("8032000801", "secret12")!!["payPin"])
    }
}

/** A PIN as the app signs it for the stand-in (MD5, upper-case hex). */
fun md5(pin: String) = MessageDigest.getInstance("MD5").digest(pin.toByteArray()).joinToString("") { "%02X".format(it) }
