package com.galviza.gcd.sdk

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui._page.v2.AddNewBankCardOrAccountActivity
import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui._page.v2.PaymentVerifyPage
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.util.SdkSpUtil
import com.galviza.gcd.sdk.util.SdkUtils
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView
import androidx.recyclerview.widget.RecyclerView
import app.balance.PhoneSession
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.pay.PayActivity

/** The way to a payment provider: signed in, a plan in the shop tab, checkout with the provider's row checked, Pay now. */
object CashierFlows {
    /**
     * From the start to checkout of the 3 GB plan (₦1,200), signed in with a phone account (the pay button asks for one),
     * whose starter voucher takes ₦50 off the account's first order: ₦1,150 to pay.
     */
    fun checkout(app: Application): PayActivity {
        val main = Host.main(app)
        PhoneSession.signIn("8030000021")
        return com.welnorix.velmevia.ShopSession.checkout(app, main)
    }

    /** Checks the pay-method row that shows [name] and taps Pay now; returns the first activity of [until] it leads to. */
    fun pay(app: Application, pay: PayActivity, name: String, until: Class<out Activity>): Activity {
        val rows = pay.findViewById<RecyclerView>(R.id.rv_pay_method)
        Host.run(1000)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { Host.texts(it).contains(name) }
            ?: throw AssertionError("no \"$name\" row: ${Host.texts(rows)}")
        row.performClick()
        Host.run(300)
        pay.findViewById<View>(R.id.btn_pay).performClick()
        return Host.follow(app, pay, until)
    }

    /** On the wallet SDK's log-in page: a new member's [phone] ("080..."), the terms ticked, Continue; the code page. */
    fun walletCodePage(app: Application, login: Activity, phone: String): LoginCheckOtpPage {
        login.findViewById<EditText>(R.id.gcd_edit).setText(phone)
        login.findViewById<CheckBox>(R.id.checkAgreement).isChecked = true
        login.findViewById<View>(R.id.gcd_next_btn).performClick()
        val otp = Host.follow(app, login, LoginCheckOtpPage::class.java)
        if (otp !is LoginCheckOtpPage) throw AssertionError("no code page: ${Host.texts(login.window.decorView)}")
        Host.run(1000)
        return otp
    }

    /** On the wallet SDK's log-in page: a new member's phone and the code the gateway sent; the SDK's cashier. */
    fun signInToWallet(app: Application, login: Activity): Activity {
        val otp = walletCodePage(app, login, "08031234567")
        val code = Host.server.captcha("2348031234567", "gcd") ?: throw AssertionError("no code sent: ${Host.texts(otp.window.decorView)}")
        otp.findViewById<PinEntryView>(R.id.gcd_id_pinView).editTextView!!.setText(code)
        val cashier = Host.follow(app, otp, PayV2Page::class.java, 15_000)
        Host.run(1000)
        return cashier
    }

    /** From the start to the wallet SDK's cashier for the 3 GB plan, as a new wallet member. */
    fun walletCashier(app: Application): PayV2Page {
        val login = pay(app, checkout(app), "JalreVo wallet", LoginV2Page::class.java) as LoginV2Page
        return signInToWallet(app, login) as PayV2Page
    }

    /** Checks the wallet cashier's row that shows [name] and taps Pay; returns the first activity of [until] it leads to. */
    fun payInWallet(app: Application, cashier: PayV2Page, name: String, until: Class<out Activity>): Activity {
        val rows = cashier.findViewById<RecyclerView>(R.id.gcd_payment_list)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { Host.texts(it).contains(name) }
            ?: throw AssertionError("no \"$name\" row: ${Host.texts(cashier.window.decorView)}")
        fun item(v: View): View? = if (v is PaymentItemView) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { item(g.getChildAt(it)) } }
        (item(row) ?: row).performClick()
        Host.run(1000)
        cashier.findViewById<View>(R.id.gcd_pay).performClick()
        return Host.follow(app, cashier, until)
    }

    /** Taps the cashier's "add a bank card or account" method; returns the page it opens. */
    fun addCardOrAccount(app: Application, cashier: PayV2Page): AddNewBankCardOrAccountActivity {
        fun items(v: View): List<PaymentItemView> = if (v is PaymentItemView) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { items(g.getChildAt(it)) } } ?: emptyList()
        items(cashier.window.decorView).first { it.addBankCard != null }.performClick()
        val add = Host.follow(app, cashier, AddNewBankCardOrAccountActivity::class.java)
        return add as? AddNewBankCardOrAccountActivity ?: throw AssertionError(add.javaClass.name)
    }

    /** Android hands the [finished] page's result to [starter], which started it for one (Host does not). */
    fun handBack(starter: Activity, finished: Activity) {
        org.robolectric.Shadows.shadowOf(starter).receiveResult(finished.intent,
            org.robolectric.Shadows.shadowOf(finished).resultCode, org.robolectric.Shadows.shadowOf(finished).resultIntent)
    }

    /** Pays with the method the cashier has picked, types the code the bank sent; returns what the result page shows. */
    fun payWithBankCode(app: Application, cashier: PayV2Page): List<String> {
        cashier.findViewById<View>(R.id.gcd_pay).performClick()
        val verify = Host.follow(app, cashier, PaymentVerifyPage::class.java)
        if (verify !is PaymentVerifyPage) throw AssertionError(verify.javaClass.name + " " + Host.texts(cashier.window.decorView))
        val code = Host.server.captcha(ConfigCenter.get().merchantOrderNo, "bank-otp")!!
        verify.findViewById<InputView2>(R.id.gcd_otp_input).setText(code)
        Host.run(300)
        verify.findViewById<GCDButton>(R.id.gcd_submit_btn).rootView.performClick()
        val result = Host.follow(app, verify, ResultPage::class.java)
        if (result !is ResultPage) throw AssertionError(result.javaClass.name + " " + Host.texts(verify.window.decorView))
        Host.run(1000)
        return Host.texts(result.window.decorView)
    }

    /**
     * Signs out of the app and of the wallet SDK. The SDK keeps the application it was set up with, its preferences and
     * its pages in statics, one per process on a device; here each test has its own application.
     */
    fun signOut() {
        if (SdkUtils.getApp() != null) SdkSpUtil.clear()
        ActivityStack.getInstance().finishAll()
        SdkUtils::class.java.getDeclaredField("sApp").apply { isAccessible = true }.set(null, null)
        UserSession.clearSession()
    }
}
