package com.galviza.gcd.sdk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.ui._page.SelectBankPage
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.google.android.material.tabs.TabLayout
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        val add = CashierFlows.addCardOrAccount(application, cashier)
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
        CashierFlows.handBack(add, banks)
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
        CashierFlows.handBack(cashier, add)
        Host.run(1000)
        val shown = Host.texts(cashier.window.decorView)
        assertTrue(shown.toString(), shown.contains("GTBank"))
        val outcome = CashierFlows.payWithBankCode(application, cashier)
        assertTrue(outcome.toString(), outcome.containsAll(listOf("Waiting for the payment result", "GTBank", "₦1,150.00")))
    }
}
