package app.balance

import androidx.test.platform.app.InstrumentationRegistry
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.balance.recharge.BalanceRechargeActivity
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Top up: the balance tab's "Top up ₦500 now" (it used to stay disabled) opens the top-up page; paid by bank card on
 * the gateway's checkout page, the page shows the top-up done, its Done closes it and the balance holds it.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun topUpByCardCreditsTheBalance() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000701")
        framesAsTheClockMoves()
        main.selectTab(1)
        Host.run(1000)
        val button = "Top up ₦500 now"
        for (i in 1..20) if (!Host.texts(main.balanceFragment!!.requireView()).contains(button)) Host.run(500)
        tapText(main.balanceFragment!!.requireView(), button)
        val page = Host.follow(app, main, BalanceRechargeActivity::class.java) as BalanceRechargeActivity
        Host.click(page, "Bank card")
        tapText(page.window.decorView, "Top up")
        val web = Host.follow(app, page, WebViewActivity::class.java)
        assertTrue(web.toString(), web is WebViewActivity)
        // the gateway's checkout page is paid: back from it, the top-up page asks for the order's status
        assertTrue(Host.server.settle(page.viewModel.orderNo!!, true))
        web.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(page)
        Host.run(2000)
        val result = Host.texts(page.window.decorView)
        assertTrue(result.toString(), result.take(2) == listOf("Successful", "₦500"))
        // Done (it used to stay disabled) closes the page; back on the balance tab (it reloads when it shows again),
        // the balance holds the top-up
        tapText(page.window.decorView, "Done")
        assertTrue(page.isFinishing)
        main.balanceFragment!!.onResume()
        Host.run(3000)
        val shown = Host.texts(main.balanceFragment!!.requireView())
        assertTrue(shown.toString(), shown[shown.indexOf("Transactions") + 1] == "₦500")
    }
}
