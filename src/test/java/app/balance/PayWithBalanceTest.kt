package app.balance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.CashierFlows
import com.welnorix.balance.BalancePayActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.pay.PayResultActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pay with balance: a plan at checkout, "Geniex balance", Pay now, the PIN, Verify: the plan is paid from the balance. */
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
        main.selectTab(2)
        Host.run(3000)
        val list = main.shopFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_commodity)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains("1 GB") }
        row.findViewById<View>(R.id.cs_content).performClick()
        val pay = Host.follow(app, main, PayActivity::class.java) as PayActivity
        val page = CashierFlows.pay(app, pay, "Geniex balance", BalancePayActivity::class.java)
        for (d in "2580") Host.click(page, d.toString())
        tapText(page.window.decorView, "Verify")
        // the PIN sheet's result, as Android hands it back to checkout
        shadowOf(pay).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        val result = Host.follow(app, pay, PayResultActivity::class.java)
        Host.run(3000)
        val shown = Host.texts(result.window.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.velmevia_payment_successful)))
        val balance = Host.server.account("8032001201", "secret12")!!["balance"].toString()
        assertTrue(balance, balance.toBigDecimal() < "500".toBigDecimal())
    }
}
