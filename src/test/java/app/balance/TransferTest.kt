package app.balance

import android.widget.TextView
import app.account.AccountBalance
import com.welnorix.balance.BalancePayActivity
import com.welnorix.balance.setPass.SetPayPassActivity
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * Transfer: "Top up for others" on the balance tab, the recipient's number and an amount, Send now (a number with no
 * wallet: the server's message), the confirmation, then the PIN a wallet without one sets sends the money; a second
 * transfer goes through the pay sheet's PIN, sent once.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun sendNowMovesTheAmountToTheRecipient() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        // the recipient signed in once: the app opened their wallet
        PhoneSession.signIn("8032000602")
        thread { runBlocking { AccountBalance.syncAccounts() } }.join()
        PhoneSession.signOut()
        PhoneSession.signIn("8032000601")
        framesAsTheClockMoves()
        redeemVoucher(main, "GXV500")
        Host.click(main, "Top up for others")
        val page = Host.follow(app, main, BalanceTransferActivity::class.java)
        Host.run(1000)
        // a number with no wallet: the server's message
        typeInto(page, 0, "8032000699")
        typeInto(page, 1, "100")
        tapText(page.window.decorView, "Send now")
        Host.run(1000)
        assertEquals("no wallet for this account", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        typeInto(page, 0, "8032000602")
        tapText(page.window.decorView, "Send now")
        Host.run(1000)
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")
        val set = Host.follow(app, page, SetPayPassActivity::class.java)
        enterPin(set, "2580")
        enterPin(set, "2580")
        Host.run(1000)
        assertEquals("100", Host.server.account("8032000602", "secret12")!!["balance"])
        assertEquals("400", Host.server.account("8032000601", "secret12")!!["balance"])
        // again, now with a PIN: the pay sheet sends it at its fourth digit; Verify then sends nothing more
        Host.click(main, "Top up for others")
        val again = Host.follow(app, main, BalanceTransferActivity::class.java)
        Host.run(1000)
        typeInto(again, 0, "8032000602")
        typeInto(again, 1, "100")
        tapText(again.window.decorView, "Send now")
        Host.run(1000)
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")
        val sheet = Host.follow(app, again, BalancePayActivity::class.java)
        Host.run(1000)
        for (d in "2580") Host.click(sheet, d.toString())
        tapText(sheet.window.decorView, "Verify")
        Host.run(1000)
        assertEquals("200", Host.server.account("8032000602", "secret12")!!["balance"])
    }
}
