package com.galviza.gcd.sdk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui._page.SelectBankPage
import com.galviza.gcd.sdk.ui._page.v2.AddNewBankCardOrAccountActivity
import com.galviza.gcd.sdk.ui._page.v2.PaymentVerifyPage
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView
import com.google.android.material.tabs.TabLayout
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Paying from a bank account in the wallet SDK: its bank picked from the gateway's list, its number, and the code the
 * bank sends verifies the payment; the gateway has not been paid yet, so the result waits.
 */
@RunWith(RobolectricTestRunner::class)
class BankAccountPayTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun bankAccountPaysAfterItsBankCode() {
        val application = RuntimeEnvironment.getApplication()
        val cashier = CashierFlows.walletCashier(application)
        fun items(v: View): List<PaymentItemView> = if (v is PaymentItemView) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { items(g.getChildAt(it)) } } ?: emptyList()
        items(cashier.window.decorView).first { it.addBankCard != null }.performClick()
        val add = Host.follow(application, cashier, AddNewBankCardOrAccountActivity::class.java)
        assertTrue(add.javaClass.name, add is AddNewBankCardOrAccountActivity)
        add.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        Host.run(500)
        add.findViewById<View>(R.id.gcd_bank_selector).performClick()
        val banks = Host.follow(application, add, SelectBankPage::class.java)
        assertTrue(banks.javaClass.name, banks is SelectBankPage)
        Host.run(1000)
        val list = banks.findViewById<RecyclerView>(R.id.gcd_list)
        fun find(v: View, text: String): View? = if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        var row: View = find(list, "GTBank") ?: throw AssertionError("no GTBank: ${Host.texts(banks.window.decorView)}")
        while (row.parent !== list && !row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        Host.run(300)
        assertTrue(banks.isFinishing)
        shadowOf(add).receiveResult(banks.intent, shadowOf(banks).resultCode, shadowOf(banks).resultIntent)
        Host.run(300)
        val number = add.findViewById<InputView2>(R.id.pcd_account_number_input)
        number.setText("0123456789")
        Host.run(300)
        // the account tab's own Continue (the card tab beside it has one too)
        var tab = number.parent as View
        while (tab.findViewById<View>(R.id.gcd_next) == null) tab = tab.parent as View
        tab.findViewById<GCDButton>(R.id.gcd_next).rootView.performClick()
        Host.run(500)
        assertTrue(Host.texts(add.window.decorView).toString(), add.isFinishing)
        shadowOf(cashier).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        Host.run(1000)
        val shown = Host.texts(cashier.window.decorView)
        assertTrue(shown.toString(), shown.contains("GTBank"))
        cashier.findViewById<View>(R.id.gcd_pay).performClick()
        val verify = Host.follow(application, cashier, PaymentVerifyPage::class.java)
        assertTrue(verify.javaClass.name + " " + Host.texts(cashier.window.decorView), verify is PaymentVerifyPage)
        val code = Host.server.captcha(ConfigCenter.get().merchantOrderNo, "bank-otp")!!
        verify.findViewById<InputView2>(R.id.gcd_otp_input).setText(code)
        Host.run(300)
        verify.findViewById<GCDButton>(R.id.gcd_submit_btn).rootView.performClick()
        val result = Host.follow(application, verify, ResultPage::class.java)
        assertTrue(result.javaClass.name + " " + Host.texts(verify.window.decorView), result is ResultPage)
        Host.run(1000)
        val outcome = Host.texts(result.window.decorView)
        assertTrue(outcome.toString(), outcome.containsAll(listOf("Waiting for the payment result", "GTBank", "₦1,200.00")))
    }
}
