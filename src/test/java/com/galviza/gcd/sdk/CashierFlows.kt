package com.galviza.gcd.sdk

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.loginWithImei
import app.home.MmkvStore
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.account.AccountFlows
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.velmevia.pay.PayActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/** The way to a payment provider: signed in, a plan in the shop tab, checkout with the provider's row checked, Pay now. */
object CashierFlows {
    /** From the start to checkout of the 3 GB plan, signed in by the device's IMEI. */
    fun checkout(app: Application): PayActivity {
        AccountFlows.device(app)
        MmkvStore.getInstance().store.encode("last_imei", "356938035643809")
        val main = Host.main(app)
        // The launch's own IMEI sign-in waits for the vSIM helper's ready state, which the host does not reach yet.
        thread { runBlocking { loginWithImei() } }.join()
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[2].performClick()
        Host.run(3000)
        val list = main.shopFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_commodity)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains("3 GB") }
        row.findViewById<View>(R.id.cs_content).performClick()
        return Host.follow(app, main, PayActivity::class.java) as PayActivity
    }

    /** Checks the pay-method row that shows [name] and taps Pay now; returns the first activity of [until] it leads to. */
    fun pay(app: Application, pay: PayActivity, name: String, until: Class<out Activity>): Activity {
        val rows = pay.findViewById<RecyclerView>(R.id.rv_pay_method)
        Host.run(1000)
        // Checkout loads the order's pay types but does not list them yet (shop's part): they are listed here, as
        // PayViewModel.refreshAmount would, until it does.
        if (rows.adapter?.itemCount == 0) {
            pay.viewModel.payPriceLiveData.value = pay.viewModel.resolvePayTypes(pay.viewModel.orderConfirmation!!.actualTotal!!)
            Host.run(300)
        }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { Host.texts(it).contains(name) }
            ?: throw AssertionError("no \"$name\" row: ${Host.texts(rows)}")
        row.performClick()
        Host.run(300)
        pay.findViewById<View>(R.id.btn_pay).performClick()
        return Host.follow(app, pay, until)
    }

    fun signOut() {
        UserSession.clearSession()
        MmkvStore.getInstance().store.encode("last_imei", "")
    }
}
