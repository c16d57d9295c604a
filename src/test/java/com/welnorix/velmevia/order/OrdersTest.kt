package com.welnorix.velmevia.order

import android.view.View
import android.view.ViewGroup
import app.velmevia.api.ApiServiceHolder
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.account.AccountFlows
import com.welnorix.velmevia.ShopSession
import com.welnorix.velmevia.api.request.PreOrderRequest
import com.welnorix.velmevia.api.request.SkuRequest
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * My orders: the Me tab's "Orders" lists the user's order with its price and time; a tap on it opens its detail with the order number, whose
 * Help (a failed payment's) opens customer service.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun meTabListsTheOrders() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000002")
        val main = Host.main(app)
        // an order the user placed whose payment failed: 10 GB / 30 days by bank card
        var orderNo = ""
        thread {
            runBlocking {
                orderNo = ApiServiceHolder.service.preOrder(
                    PreOrderRequest(null, null, null, 5, 5, arrayListOf(SkuRequest(12, 103, 1, null, false)), 5, null)
                ).data!!.orderNo!!
            }
        }.join()
        Host.server.settle(orderNo, false)
        val orders = AccountFlows.meEntry(app, main, app.getString(R.string.order_title), OrderActivity::class.java)
        Host.run(3000)
        val row = rows(orders.window.decorView).firstOrNull { Host.texts(it).contains("10 GB / 30 days") }
            ?: throw AssertionError(Host.texts(orders.window.decorView).toString())
        // its price and time as texts: grouped money, the date and time
        assertTrue(Host.texts(row).toString(), Host.texts(row).contains("₦3,000") &&
            Host.texts(row).any { Regex("""\d\d/\d\d/\d{4} \d\d:\d\d:\d\d""").matches(it) })
        row.performClick()
        val detail = Host.follow(app, orders, OrderDetailActivity::class.java)
        Host.run(3000)
        val detailShown = Host.texts(detail.window.decorView)
        assertTrue(detailShown.toString(), detailShown.any { it.contains(orderNo) })
        // Help (it used to stay disabled) opens customer service
        tapText(detail.window.decorView, app.getString(R.string.velmevia_help).uppercase())
        val help = Host.follow(app, detail, WebViewActivity::class.java)
        assertTrue(help.intent.getStringExtra("url").orEmpty(), help is WebViewActivity && "customer-service" in help.intent.getStringExtra("url").orEmpty())
    }

    /** The shown order rows (their tappable containers). */
    private fun rows(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.id == R.id.container -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
