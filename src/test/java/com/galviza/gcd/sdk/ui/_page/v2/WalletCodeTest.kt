package com.galviza.gcd.sdk.ui._page.v2

import android.view.View
import android.widget.TextView
import com.galviza.gcd.sdk.CashierFlows
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet SDK signs a phone in only with the code the gateway sent to it: a wrong one is refused on the code page. */
@RunWith(RobolectricTestRunner::class)
class WalletCodeTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun wrongCodeIsRefused() {
        val application = RuntimeEnvironment.getApplication()
        val login = CashierFlows.pay(application, CashierFlows.checkout(application), "JalreVo wallet", LoginV2Page::class.java)
        val otp = CashierFlows.walletCodePage(application, login, "08039876543")
        val code = Host.server.captcha("2348039876543", "gcd")!!
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        otp.findViewById<PinEntryView>(R.id.gcd_id_pinView).editTextView!!.setText(wrong)
        Host.run(1000)
        val error = otp.findViewById<TextView>(R.id.gcd_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("wrong OTP", error.text.toString())
        assertTrue(!otp.isFinishing && org.robolectric.Shadows.shadowOf(application).nextStartedActivity == null)
        // the right code still signs the phone in
        otp.findViewById<PinEntryView>(R.id.gcd_id_pinView).editTextView!!.setText(code)
        val cashier = Host.follow(application, otp, PayV2Page::class.java, 15_000)
        assertTrue(cashier.javaClass.name, cashier is PayV2Page)
    }
}
