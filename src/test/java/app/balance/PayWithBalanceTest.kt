package app.balance

import com.galviza.gcd.sdk.CashierFlows
import com.welnorix.balance.BalancePayActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import com.welnorix.velmevia.pay.PayResultActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Pay with balance: a plan at checkout, "Geniex balance", Pay now; a wrong PIN is refused once (Verify sends no empty
 * PIN), then the PIN and Verify: the plan is paid from the balance.
 */
@RunWith(RobolectricTestRunner::class)
class PayWithBalanceTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun planPaidFromTheBalance() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032001201")
        framesAsTheClockMoves()
        redeemVoucher(main, "GXV500")
        setPin(app, main, "2580")
        val pay = ShopSession.checkout(app, main, "1 GB")
        val page = CashierFlows.pay(app, pay, "Geniex balance", BalancePayActivity::class.java)
        // a wrong PIN is sent at its fourth digit and refused; Verify with no digits sends nothing (no try is used)
        for (d in "1111") Host.click(page, d.toString())
        Host.run(1000)
        tapText(page.window.decorView, "Verify")
        Host.run(1000)
        val wrong = Host.texts(page.window.decorView)
        assertTrue(wrong.toString(), wrong.contains(app.getString(R.string.b_balance_pay_wrong_times, 1)))
        for (d in "2580") Host.click(page, d.toString())
        tapText(page.window.decorView, "Verify")
        CashierFlows.handBack(pay, page)
        val result = Host.follow(app, pay, PayResultActivity::class.java)
        Host.run(3000)
        val shown = Host.texts(result.window.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.velmevia_payment_successful)))
        val balance = Host.server.account("8032001201", "secret12")!!["balance"].toString()
        assertTrue(balance, balance.toBigDecimal() < "500".toBigDecimal())
    }
}
