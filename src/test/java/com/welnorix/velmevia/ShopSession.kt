package com.welnorix.velmevia

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.account.AccountFlows
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.pay.PayResultActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * A user who registered [signIn]'s phone number (SMS code from the stand-in) and so is signed in with an account,
 * as the shop's pages ask, from before the program starts (a returning user: no request of the
 * launch goes out without the session); [signOut] in @After (the session is process-wide).
 * The ways to the shop's pages the tests take: the shop tab, a plan's checkout, its payment, my vouchers.
 */
object ShopSession {
    fun signIn(phone: String) {
        Host.online(RuntimeEnvironment.getApplication())
        thread { runBlocking {
            network.ApiClient.service.sendCaptcha("+234", "firstRegister", phone)
            AccountManager.register(phone, "secret12", Login.PHONE, "+234", Host.server.captcha(phone, "firstRegister"))
        } }.join()
    }

    fun signOut() = UserSession.clearSession()

    /** The bottom bar's shop tab, its plans loaded. */
    fun shopTab(main: MainActivity) {
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[2].performClick()
        Host.run(3000)
    }

    /** The shop tab's header: its promotions icon (shown to a signed-in user) opens the promotions list. */
    fun promotions(app: Application, main: MainActivity): Activity {
        shopTab(main)
        // the header row: the title, then the promotions icon, then the orders icon
        val nodes = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.shopFragment!!.requireView())
        val title = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == app.getString(R.string.shop_title) } == true }
        val icons = title.parent!!.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        icons.first().config[SemanticsActions.OnClick].action!!.invoke()
        val list = Host.follow(app, main, ActivityListActivity::class.java)
        Host.run(3000)
        return list
    }

    /** The shop tab's plan row that shows [plan] ("3 GB") opens checkout, its payment methods loaded. */
    fun checkout(app: Application, main: MainActivity, plan: String = "3 GB"): PayActivity {
        shopTab(main)
        val list = main.shopFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_commodity)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains(plan) }
        row.findViewById<View>(R.id.cs_content).performClick()
        val pay = Host.follow(app, main, PayActivity::class.java) as PayActivity
        Host.run(2000)
        return pay
    }

    /** Checkout's MoMo row with the payer's [phone], then "Pay now": the payment result page. */
    fun payByMoMo(app: Application, pay: PayActivity, phone: String): Activity {
        val methods = pay.findViewById<RecyclerView>(R.id.rv_pay_method)
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { Host.texts(it).contains("MoMo") }.performClick()
        Host.run(500)
        pay.findViewById<EditText>(R.id.email).setText(phone)
        pay.findViewById<View>(R.id.btn_pay).performClick()
        return Host.follow(app, pay, PayResultActivity::class.java)
    }

    /** The Me tab's "Vouchers": my vouchers, with [code] typed and applied. */
    fun applyCode(app: Application, main: MainActivity, code: String): MyCouponActivity {
        val vouchers = AccountFlows.meEntry(app, main, app.getString(R.string.velmevia_home_vouchers), MyCouponActivity::class.java)
        Host.run(2000)
        vouchers.findViewById<EditText>(R.id.edit_text).setText(code)
        vouchers.findViewById<View>(R.id.btn_apply).performClick()
        return vouchers as MyCouponActivity
    }
}
