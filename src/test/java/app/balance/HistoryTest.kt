package app.balance

import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.balance.history.BalanceHistroyActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * History: a voucher redeemed on the balance tab is listed under the history's Top-up tab, not under Expense; the
 * records and a top-up's detail show their times as the server sends them.
 */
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
        Host.server.topUp("8032000801", "100")
        Host.click(main, app.getString(R.string.b_transaction_history_title))
        val page = Host.follow(app, main, BalanceHistroyActivity::class.java)
        Host.run(2000)
        val expenses = Host.texts(page.window.decorView)
        tapText(page.window.decorView, app.getString(R.string.b_transaction_history_type_recharge))
        Host.run(2000)
        val topUps = Host.texts(page.window.decorView)
        assertTrue(expenses.toString(), page is BalanceHistroyActivity && "Voucher GXV500" !in expenses)
        assertTrue(topUps.toString(), "Voucher GXV500" in topUps)
        // times as the server sends them (GMT MM/dd/yyyy HH:mm:ss), in the list and in a record's detail
        val sent = Regex("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d")
        assertTrue(topUps.toString(), topUps.count(sent::matches) == 2)
        Host.click(page, "Top-up")
        val detail = Host.follow(app, page, BalanceDetailsActivity::class.java)
        Host.run(2000)
        val shown = Host.texts(detail.window.decorView)
        assertTrue(shown.toString(), shown.count(sent::matches) == 2)
    }
}
