package app.balance

import app.account.BalanceApiCall
import com.welnorix.balance.UnfreezeBalActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * Unfreeze: five wrong PINs freeze the wallet; the balance card's "Unfreeze" opens the page that takes the log-in password:
 * a wrong one shows the server's message, the right one unfreezes the wallet and says so.
 */
@RunWith(RobolectricTestRunner::class)
class UnfreezeTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun loginPasswordUnfreezesTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032001001")
        framesAsTheClockMoves()
        setPin(app, main, "2580")
        // five wrong PINs (the app's PIN check) freeze the wallet
        thread { runBlocking { repeat(5) { runCatching { BalanceApiCall(8, "0000").execute() } } } }.join()
        main.selectTab(1)
        Host.run(3000)
        Host.click(main, "Unfreeze")
        val page = Host.follow(app, main, UnfreezeBalActivity::class.java)
        Host.run(1000)
        // a wrong password: the page shows the server's message (the request's results are posted from IO)
        typeInto(page, 0, "wrong999")
        Host.click(page, "Unfreeze")
        Host.run(2000)
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast())
        typeInto(page, 0, "secret12")
        Host.click(page, "Unfreeze")
        Host.run(2000)
        assertEquals(1, Host.server.account("8032001001", "secret12")!!["walletStatus"])
        assertEquals(app.getString(R.string.b_unfreeze_success_tips), ShadowToast.getTextOfLatestToast())
    }
}
