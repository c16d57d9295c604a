package app.balance

import com.welnorix.balance.history.BalanceHistroyActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** History: a voucher redeemed on the balance tab is listed under the history's Top-up tab, not under Expense. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun voucherIsListedUnderTopUps() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000801")
        framesAsTheClockMoves()
        redeemVoucher(main, "GXV500")
        Host.click(main, app.getString(R.string.b_transaction_history_title))
        val page = Host.follow(app, main, BalanceHistroyActivity::class.java)
        Host.run(2000)
        val expenses = Host.texts(page.window.decorView)
        tapText(page.window.decorView, app.getString(R.string.b_transaction_history_type_recharge))
        Host.run(2000)
        val topUps = Host.texts(page.window.decorView)
        assertTrue(expenses.toString(), page is BalanceHistroyActivity && "Voucher GXV500" !in expenses)
        assertTrue(topUps.toString(), "Voucher GXV500" in topUps)
    }
}
