package app.balance

import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Transfer: "Top up for others" on the balance tab opens the transfer page on its amount form. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun topUpForOthersOpensTheAmountForm() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000601")
        framesAsTheClockMoves()
        main.selectTab(1)
        Host.run(1000)
        val others = "Top up for others"
        for (i in 1..20) if (!Host.texts(main.balanceFragment!!.requireView()).contains(others)) Host.run(500)
        Host.click(main, others)
        val page = Host.follow(app, main, BalanceTransferActivity::class.java)
        val shown = Host.texts(page.window.decorView)
        // the amount form with the sender's balance (the page used to crash on its empty first step)
        assertTrue(shown.toString(), page is BalanceTransferActivity && shown.contains("Amount to send") && shown.contains("Balance: ₦0"))
    }
}
