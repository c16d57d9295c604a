package com.galviza.gcd.sdk.ui._page.v2

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.galviza.gcd.sdk.CashierFlows
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.Constants
import com.galviza.gcd.sdk.ui._page.WebPage
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun sdkPageLoadsOnlyItsOwnLinks() {
        val application = RuntimeEnvironment.getApplication()
        CashierFlows.pay(application, CashierFlows.checkout(application), "JalreVo wallet", LoginV2Page::class.java)
        val policy = Constants.H5_AGREE_URL + "/h5/privacy-policy"
        val page = Robolectric.buildActivity(WebPage::class.java, Intent(application, WebPage::class.java).putExtra("URL", policy)).setup().get()
        val view = page.findViewById<WebView>(R.id.gcd_webview)
        val web = org.robolectric.Shadows.shadowOf(view)
        val terms = Constants.H5_AGREE_URL + "/h5/terms-and-conditions"
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, terms))
        assertEquals(terms, web.lastLoadedUrl)
        // a link to another site leaves the page (and its jalrevo bridge) where it is: the browser opens it
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "https://pages.example/offer"))
        assertEquals(terms, web.lastLoadedUrl)
        assertEquals("https://pages.example/offer", org.robolectric.Shadows.shadowOf(page).nextStartedActivity?.dataString)
        // so does the SDK web view's own client
        val bare = com.galviza.gcd.sdk.ui.view.ActivityWebView(page)
        assertTrue(org.robolectric.Shadows.shadowOf(bare).webViewClient.shouldOverrideUrlLoading(bare, "https://pages.example/offer"))
        assertEquals(null, org.robolectric.Shadows.shadowOf(bare).lastLoadedUrl)
    }
}
