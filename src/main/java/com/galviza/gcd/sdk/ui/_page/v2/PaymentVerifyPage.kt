/*
 * Hosts the payment verification flow. It reads the pending payment response, the payment method
 * and the amount from the launching Intent. It then shows one verification fragment at a time in
 * fragmentContainer, chosen by the response's verifyMethod code. Fragments submit input through
 * verifyPayment, which adds the session payToken and orderNo plus mBean's payId and subPayId and
 * calls the check-pay endpoint. handlePayRsp then shows the next step with the new response, opens
 * ResultPage when no more verification is needed, or lets the current fragment or an error dialog
 * handle a failure.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.galviza.gcd.sdk.BankAccountOtpFragment
import com.galviza.gcd.sdk.BankCvvFragment
import com.galviza.gcd.sdk.BankOtpFragment
import com.galviza.gcd.sdk.BasePaymentFragment
import com.galviza.gcd.sdk.DobVerifyFragment
import com.galviza.gcd.sdk.OpenUrlFragment
import com.galviza.gcd.sdk.OtpVerifyFragment
import com.galviza.gcd.sdk.PinVerifyFragment
import com.galviza.gcd.sdk.PollingPaymentResultFragment
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.VerifyBankPinFragment
import com.galviza.gcd.sdk.VerifyBirthdayFragment
import com.galviza.gcd.sdk.VerifyBvnFragment
import com.galviza.gcd.sdk.VerifyPhoneFragment
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.VerifyReqBean
import com.galviza.gcd.sdk.http.resp.PayResp
import com.galviza.gcd.sdk.http.resp.PayRespDataBean
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.util.BarUtils
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.ToastUtils
import app.ui.dialog2.DialogBuilder

class PaymentVerifyPage : BaseStyleActivity() {
    /**
     * Response whose verification is in progress. It is set from the BEAN extra and replaced in
     * handlePayRsp when a reply asks for another step. When it is null, process shows no fragment
     * and verifyPayment sends null payId and subPayId.
     */
    private var mBean: PayRespDataBean? = null
    /**
     * Payment method from the PAY_METHOD_ITEM extra; it is only handed to ResultPage through
     * getPaymentMethod.
     */
    private var mPaymentMethodItem: PaymentMethodItem? = null
    /**
     * Amount from the PAYAMOUNT extra, 0 when absent; used as a fallback when a final response has
     * no positive payAmount.
     */
    private var mPayAmount: Long = 0

    override fun layoutId(): Int {
        return R.layout.gcd_activity_payment_verify_page
    }

    override fun initView() {
        val data = intent.getStringExtra("BEAN")
        // Each JSON extra is parsed only when present, so a missing extra leaves its field null
        // instead of passing null to the parser.
        if (data != null) mBean = GsonUtil.fromJson(data, PayRespDataBean::class.java)
        val methodData = intent.getStringExtra("PAY_METHOD_ITEM")
        if (methodData != null) mPaymentMethodItem =
            GsonUtil.fromJson(methodData, PaymentMethodItem::class.java)
        mPayAmount = intent.getLongExtra("PAYAMOUNT", 0)
    }

    override fun init() {

    }

    /**
     * Shows the first verification step after base setup; without a bean the page stays empty
     * until the user leaves it.
     */
    override fun process() {
        super.process()
        val bean = mBean
        if (bean != null) {
            showVerifyMethod(bean)
        }
    }

    /**
     * Status bar styling is applied before routing. Method 7 goes full screen, and every other
     * code exits full screen with the page background color and a light status bar. A code not
     * listed below hits the empty else branch, so only the styling changes and the current
     * fragment stays.
     */
    private fun showVerifyMethod(bean: PayRespDataBean) {
        if (7 == bean.verifyMethod) {
            requestLayoutFullScreen()
            initStatusBar()
        } else {
            exitLayoutFullScreen()
            setStatusBarColor(ContextCompat.getColor(this, R.color.gcd_page_bg_color))
            BarUtils.setStatusBarLightMode(this, true)
        }
        when (bean.verifyMethod) {
            10 -> {
                gotoCheckBankAccountOtp(bean)
            }
            //银行卡CVV验证
            9 -> {
                gotoCheckBankCvv(bean)
            }
            //银行卡PIN验证
            1 -> {
                gotoCheckBankPin(bean)
            }
            //密码验证
            7 -> {
                gotoCheckJalreVoPIN(bean)
            }
            // 手机网页验证
            5 -> {
                gotoCheckWithWebPage(bean)
            }
            //银行卡OTP验证
            2 -> {
                gotoCheckBankOtp(bean.verifyMethod, bean)
            }
            //生日验证
            3 -> {
                gotoCheckBirthDay(bean)
            }
            //手机号验证
            4 -> {
                gotoCheckBankPhone(bean)
            }
            //OTP验证
            8 -> {
                gotoCheckJalreVoOtp(bean)
            }

            //BVN 验证
            27 -> {
                gotoCheckBVN(bean)
            }
            //DOB
            26 -> {
                gotoCheckDOB(bean)
            }
            // Code 99 shows the result-polling screen rather than asking the user for input.
            99 -> {
                gotoCheckPollingPaymentResult(bean)
            }
            else -> {}
        }
    }

    private fun gotoCheckBankPhone(bean: PayRespDataBean) {
        // Like every gotoCheck helper, this returns early when the container already shows this
        // fragment type, so a repeated response with the same code keeps the existing instance
        // instead of replacing it.
        val fragment = getCurrentFragment()
        if (fragment is VerifyPhoneFragment) {
            return
        }
        val phoneFragment = VerifyPhoneFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(phoneFragment)
    }

    private fun gotoCheckDOB(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is DobVerifyFragment) {
            return
        }
        val phoneFragment = DobVerifyFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(phoneFragment)
    }

    private fun gotoCheckBVN(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is VerifyBvnFragment) {
            return
        }
        val phoneFragment = VerifyBvnFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(phoneFragment)
    }

    private fun gotoCheckBirthDay(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is VerifyBirthdayFragment) {
            return
        }
        val biryFrag = VerifyBirthdayFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(biryFrag)
    }

    /**
     * One of the few steps that pass response data: the fragment gets bean.url under the key url.
     */
    private fun gotoCheckWithWebPage(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is OpenUrlFragment) {
            return
        }
        val webPageFragment = OpenUrlFragment().apply {
            arguments = Bundle().apply {
                putString("url", bean.url)
            }
        }
        showVerifyFragment(webPageFragment)
    }

    /**
     * type is the verifyMethod code (2 from the router) and goes to the fragment together with
     * this response's otpReference.
     */
    private fun gotoCheckBankOtp(type: Int, bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is BankOtpFragment) {
            return
        }
        val otpFragment = BankOtpFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("otpReference", bean.otpReference)
            }
        }
        showVerifyFragment(otpFragment)
    }

    /**
     * Passes only the otpReference; unlike the card OTP step, no type is sent.
     */
    private fun gotoCheckBankAccountOtp(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is BankOtpFragment) {
            return
        }
        val accountOtpFragment = BankAccountOtpFragment().apply {
            arguments = Bundle().apply {
                putString("otpReference", bean.otpReference)
            }
        }
        showVerifyFragment(accountOtpFragment)
    }

    //银行卡CVV验证
    private fun gotoCheckBankCvv(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is BankCvvFragment) {
            return
        }
        val cvvFragment = BankCvvFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(cvvFragment)
    }

    // 银行卡PIN验证
    private fun gotoCheckBankPin(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is VerifyBankPinFragment) {
            return
        }
        val verifyBank = VerifyBankPinFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(verifyBank)
    }

    //PollingedPayment result
    private fun gotoCheckPollingPaymentResult(bean: PayRespDataBean?) {
        val fragment = getCurrentFragment()
        if (fragment is PollingPaymentResultFragment) {
            return
        }
        // Runs after showVerifyMethod's non-full-screen styling for this code, so initStatusBar's
        // setup is the last one applied.
        initStatusBar()
        val pollingResult = PollingPaymentResultFragment()
        pollingResult.arguments = Bundle().apply {
            putInt("queryMaxSec", bean?.queryMaxSec ?: 15)
        }
        showVerifyFragment(pollingResult)
    }

    private fun gotoCheckJalreVoPIN(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is PinVerifyFragment) {
            return
        }
        initStatusBar()
        val pinFragment = PinVerifyFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(pinFragment)
    }

    private fun gotoCheckJalreVoOtp(bean: PayRespDataBean) {
        val fragment = getCurrentFragment()
        if (fragment is OtpVerifyFragment) {
            return
        }
        val otpFragment = OtpVerifyFragment().apply {
            arguments = Bundle()
        }
        showVerifyFragment(otpFragment)
    }

    /**
     * replace removes whatever the container held, so only one verification step exists at a time.
     * commitAllowingStateLoss lets the swap go through even if a network reply arrives after the
     * activity saved its state, though such a change may not survive a restore.
     */
    private fun showVerifyFragment(fragment: BasePaymentFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Returns null both for an empty container and for a fragment that is not a
     * BasePaymentFragment, so callers treat both cases alike.
     */
    private fun getCurrentFragment(): BasePaymentFragment? {
        val curFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (curFragment is BasePaymentFragment) {
            return curFragment
        }
        return null
    }

    /**
     * Called by the verification fragments: the caller fills the step-specific fields, and this
     * method overwrites the session and payment identifiers, discarding any values the caller set
     * for them.
     */
    fun verifyPayment(bean: VerifyReqBean) {
        bean.payToken = ConfigCenter.get().payToken
        bean.orderNo = ConfigCenter.get().orderNo
        bean.payId = mBean?.payId
        bean.subPayId = mBean?.subPayId
        startLoading()
        // cancel registers the request through addCancelable; fail shows the message as a long
        // toast; success passes the response to handlePayRsp. stopLoading runs before either
        // outcome is handled.
        HttpV2Api.reqCheckPay(bean, object : Api.Listener<PayResp> {
            override fun cancel(request: Request<*>?, c: Cancelable) {
                addCancelable(request, c)
            }

            override fun fail(s: String?) {
                stopLoading()
                ToastUtils.showLong(s)
            }

            override fun success(resp: PayResp) {
                stopLoading()
                handlePayRsp(resp)
            }
        })
    }

    /**
     * Shows the activity loading indicator only while a BasePaymentFragment is displayed and its
     * isRetryAllowed returns false; with an empty container nothing is shown.
     */
    private fun startLoading() {
        getCurrentFragment()?.run {
            if (!isRetryAllowed()) {
                this@PaymentVerifyPage.showLoading()
            }
        }
    }

    /**
     * Hides the indicator only when the current fragment's isOtpRequired returns false; with no
     * fragment nothing is hidden.
     */
    private fun stopLoading() {
        getCurrentFragment()?.run {
            if (!isOtpRequired()) {
                this@PaymentVerifyPage.hideLoading()
            }
        }
    }

    fun handlePayRsp(resp: PayResp) {
        // A successful reply that still needs verification becomes mBean before routing, so the
        // next verifyPayment carries its payId and subPayId.
        if (resp.isSuccess()) {
            val data = resp.data
            if (data.isNeedVerify()) {
                mBean = data
                showVerifyMethod(data)
            } else {
                jumpToResultPage(data)
            }
        } else {
            // A failure goes to the current fragment first; the dialog is built only when
            // onVerifyResult does not return true.
            if (getCurrentFragment()?.onVerifyResult(resp) == true) return

            (DialogBuilder(this).apply {
                setTitle(R.string.gcd_opps)
                message = resp.respMsg
                setPositiveButton(R.string.gcd_str_confirm) { _: View ->
                    //nothing
                }
                setNegativeButton(R.string.gcd_str_close) { _: View ->
                    ConfigCenter.get().generateResult(999, resp.respMsg)
                    ConfigCenter.get().invokeResultListener()
                    finish()
                }
                notCancelable = true
                gravity = 0
            }).create().apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * A null bean opens nothing. For example, a final reply with payAmount 0 and a PAYAMOUNT extra
     * of 5000 opens ResultPage with payAmount 5000; a positive server amount is kept.
     */
    private fun jumpToResultPage(bean: PayRespDataBean?) {
        if (bean != null) {
            if (bean.payAmount <= 0L) {
                bean.payAmount = mPayAmount
            }
            ResultPage.start(this, bean, getPaymentMethod())
        }
    }

    /**
     * While any verification fragment is showing, back asks it to show its unfinished dialog
     * instead of closing the page; only an empty container falls through to the default back
     * behaviour.
     */
    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        if (fragment != null) {
            fragment.showUnfinishedDialog()
            return
        }
        super.onBackPressed()
    }

    fun getPaymentMethod(): PaymentMethodItem? {
        return mPaymentMethodItem
    }
}
