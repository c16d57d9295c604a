package com.welnorix.velmevia.code

import android.widget.EditText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Redeeming an exchange code: a product's code typed on my vouchers opens its redeem page with
 * the product's value taken off (nothing to pay) and the code's terms;
 * "Collect" exchanges it and the result page tells it worked. A code the server does not know is refused with its
 * message, and stays in the field.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun aProductCodeIsRedeemed() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000005")
        val vouchers = ShopSession.applyCode(app, Host.main(app), "GXDATA1GB")
        val detail = Host.follow(app, vouchers, RedeemActivity::class.java)
        assertTrue(detail.javaClass.name, detail is RedeemActivity)
        Host.run(3000)
        val shown = Host.texts(detail.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("-₦500", "₦0", app.getString(R.string.velmevia_collect))))
        // its terms: the code's description
        assertTrue(shown.toString(), "1 GB / 7 days" in shown && shown.none { "ExchangeCommodityDetail" in it })
        Host.click(detail, app.getString(R.string.velmevia_collect))
        val result = Host.follow(app, detail, RedeemResultActivity::class.java)
        Host.run(3000)
        val after = Host.texts(result.window.decorView)
        assertTrue(after.toString(), after.contains("Successful"))
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000006")
        val vouchers = ShopSession.applyCode(app, Host.main(app), "NOSUCHCODE")
        Host.run(3000)
        @Suppress("DEPRECATION")
        val toast = ShadowToast.getTextOfLatestToast() ?: (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text
        assertEquals("invalid or used code", toast?.toString())
        assertEquals("NOSUCHCODE", vouchers.findViewById<EditText>(R.id.edit_text).text.toString())
    }
}
