package com.galviza.gcd.sdk

import android.text.InputType
import android.view.LayoutInflater
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView
import com.galviza.gcd.sdk.ui.view.InputView2
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying with a new bank card in the wallet SDK: the card's details, its bank found by its number, the cashier pays
 * with it, and the code its bank sends verifies the payment; the gateway has not been paid yet, so the result waits.
 */
@RunWith(RobolectricTestRunner::class)
class CardPayTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun newCardPaysAfterItsBankCode() {
        val application = RuntimeEnvironment.getApplication()
        val cashier = CashierFlows.walletCashier(application)
        val add = CashierFlows.addCardOrAccount(application, cashier)
        // nothing to check yet: Continue waits for the whole form
        assertFalse(add.findViewById<GCDButton>(R.id.gcd_next).enabled)
        add.findViewById<InputView2>(R.id.pcd_card_number_input).setText("5399 8300 0000 0008")
        add.findViewById<InputView2>(R.id.pcd_valid_thru).setText("122030")
        add.findViewById<InputView2>(R.id.pcd_cvv).setText("123")
        add.findViewById<InputView2>(R.id.pcd_card_pin).setText("1234")
        Host.run(300)
        // an expiry typed without its slash is refused on the field, and the page stays
        add.findViewById<GCDButton>(R.id.gcd_next).rootView.performClick()
        Host.run(500)
        assertFalse(add.isFinishing)
        assertTrue(Host.texts(add.window.decorView).toString(),
            Host.texts(add.window.decorView).contains(application.getString(R.string.gcd_str_card_is_expired)))
        add.findViewById<InputView2>(R.id.pcd_valid_thru).setText("12/2030")
        Host.run(300)
        add.findViewById<GCDButton>(R.id.gcd_next).rootView.performClick()
        Host.run(1500)
        assertTrue(Host.texts(add.window.decorView).toString(), add.isFinishing)
        // Android hands the finished page's result to the cashier that started it for one.
        CashierFlows.handBack(cashier, add)
        Host.run(1000)
        val shown = Host.texts(cashier.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("First Bank", "**** 0008")))
        val outcome = CashierFlows.payWithBankCode(application, cashier)
        assertTrue(outcome.toString(), outcome.containsAll(listOf("Waiting for the payment result", "First Bank(0008)", "₦1,150.00")))
    }

    @Test
    fun passwordFieldsFromALayoutTakeLetters() {
        val app = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.gcd_input_view_input_type, "1").build()
        // a layout's InputView is built by the inflater with its attributes
        val field = LayoutInflater.from(app).createView(app, InputView::class.java.name, null, attrs) as InputView
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.editText.inputType)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, InputView2(app, attrs).editText.inputType)
    }
}
