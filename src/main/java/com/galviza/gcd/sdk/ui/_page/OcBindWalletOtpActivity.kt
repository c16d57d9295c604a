/*
 * Runs the screen where the user enters a one-time code to bind an account to the phone number
 * passed in the intent. initPage reads that number and wires the countdown view's buttons: the
 * first text-message tap posts a user query, later text taps post a resend with type 0, and the
 * voice button posts a resend with type 1. A completed pin entry goes to verifyOtp, which hides
 * the keyboard, shows loading and posts the verify-and-bind request. The companion functions take
 * the activity as an argument and build each callback with it, and the back key and back icon both
 * close every activity through ActivityStack.
 */
package com.galviza.gcd.sdk.ui._page

import com.galviza.gcd.sdk.R

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import cashier_desk.CashierBaseActivity

import com.galviza.gcd.sdk.http.req.CheckOptReq
import com.galviza.gcd.sdk.http.req.CheckOptReqData
import com.galviza.gcd.sdk.http.req.OcSendSmsData
import com.galviza.gcd.sdk.http.req.OcSendSmsReq
import com.galviza.gcd.sdk.http.req.ResendOptReq
import com.galviza.gcd.sdk.http.req.ResendOptReqData
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.ui.view.VerifyCodeView

import com.google.gson.Gson


import com.galviza.gcd.sdk.config.Constants
import com.galviza.gcd.sdk.http.Api
import com.yanzhenjie.nohttp.rest.Request as ListenerKey
import com.galviza.gcd.sdk.ActivityStack
import com.yanzhenjie.nohttp.able.Cancelable as ErrorInfo
import core.ResendOtpCallback
import core.SendSmsCallback
import core.VerifyOtpCallback

class OcBindWalletOtpActivity : CashierBaseActivity() {

    /**
     * Stays true until the first text-message tap, which sends the user query instead of a resend.
     */
    private var isFirstSendRequest = true
    private var phoneNumber: String? = null
    companion object {

        /**
         * @param type short message = 0, voice message = 1
         */
        fun resendOtp(activity: OcBindWalletOtpActivity, type: Int) {
            // The type goes into the request body as JSON, wrapped in ResendOptReq, and the reply
            // is parsed as CommonResult.
            val reqData = ResendOptReqData(type)
            Api.POST(
                "/api/v1/okCard/geniex/resendOtp",
                ResendOptReq(Gson().toJson(reqData)),
                ResendOtpCallback(activity, type),
                CommonResult::class.java
            )
        }



        fun verifyOtp(activity: OcBindWalletOtpActivity, otp: String) {
            // Codes shorter than 4 characters are ignored without any request or loading
            // indicator.
            if (!TextUtils.isEmpty(otp) && otp.length >= 4) {


                // 自动收起输入法
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // If no view has focus, a new View's token is passed instead, because currentFocus
                // can be null.
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken ?: View(activity).windowToken, 0)

                // Loading is shown before the request is posted; this function never hides it.
                activity.showLoading()
                val checkOptReq = CheckOptReqData(otp)
                Api.POST(
                    "/api/v1/okCard/geniex/verify_otp/and/bind_account",
                    CheckOptReq(Gson().toJson(checkOptReq)),
                    VerifyOtpCallback(activity),
                    CommonResult::class.java
                )
            }
        }

        fun putCallback(
            activity: OcBindWalletOtpActivity,
            uuid: ListenerKey<*>,
            listener: ErrorInfo
        ) {
            // Hands the request and its cancelable to the base activity's addCancelable.
            activity.addCancelable(uuid, listener)
        }
    }



    /**
     * Back leaves the whole SDK instead of calling the default handler, so the page is never simply
     * popped.
     */
    override fun onBackPressed() {
        ActivityStack.getInstance().finishAll()
    }

    override fun initPage() {
        initViews()
        bindClickListeners()

    }

    override fun getLayoutId(): Int {
        return R.layout.oc_ac_bind_account_otp
    }

    fun onVerifyCodeReset() {
        (findViewById<View>(R.id.verify_code_view) as VerifyCodeView).resetCountdownView()

    }

    /**
     * Maps the failure count to a message; for example, failTime 2 gives gcd_otp_wrong_2times.
     */
    fun getErrorText(status: String?, failTime: Int): String {
        var text = 0
        // An empty status or a zero count uses the same text as four or more failures.
        if (TextUtils.isEmpty(status) || failTime == 0) {
            text = R.string.gcd_otp_wrong_4times
        } else if (failTime == 1) {
            text = R.string.gcd_otp_wrong_1times
        } else if (failTime == 2) {
            text = R.string.gcd_otp_wrong_2times
        } else if (failTime == 3) {
            text = R.string.gcd_otp_wrong_3times
        } else {
            // Any count above 3, and any negative count, also falls through to the four-times
            // text.
            text = R.string.gcd_otp_wrong_4times
        }
        return getString(text)
    }

    private fun bindClickListeners() {
        // The back icon behaves like the back key and closes every activity on the stack.
        findViewById<View>(R.id.iv_phone_bind_back).setOnClickListener {
            ActivityStack.getInstance().finishAll()
        }

        val otpView = findViewById<View>(R.id.pinEntryView) as PinEntryView
        otpView.setOnPinEnteredListener(object : PinEntryView.PinEnteredListener {
            override fun onPinEntered(otp: String) {
                // Each completed pin entry calls verifyOtp, which enforces the length check.
                verifyOtp(this@OcBindWalletOtpActivity, otp)
            }
        })

        findViewById<View>(R.id.tv_faq).setOnClickListener(View.OnClickListener {

            val intent = Intent(this@OcBindWalletOtpActivity, WebPage::class.java)
            // The FAQ page address is the H5 base URL plus a fixed path, sent under the "URL"
            // extra.
            intent.putExtra("URL", Constants.H5_AGREE_URL + "/faq/#/index")
            startActivity(intent)
        })
    }



    private fun initViews() {
        // The extra may be absent, so phoneNumber and the displayed text can be null.
        phoneNumber = intent.getStringExtra("bind_phone_num")
        val tvPhoneTips = findViewById<TextView>(R.id.phone_number_tv)
        tvPhoneTips.text = phoneNumber
        val verifyCodeView = findViewById<VerifyCodeView>(R.id.verify_code_view)
        verifyCodeView.setSendSmsRunnable(object : Runnable {
            override fun run() {
                //第一次点击验证码按钮，先发短信
                if (isFirstSendRequest) {
                    val sendSmsData = OcSendSmsData()
                    Api.POST(
                        "/api/v1/okCard/geniex/query/is/okcard/user",
                        OcSendSmsReq(Gson().toJson(sendSmsData)),
                        SendSmsCallback(this@OcBindWalletOtpActivity),
                        CommonResult::class.java
                    )
                    // The flag is cleared as soon as the request is queued, not on success, so
                    // every later tap resends.
                    isFirstSendRequest = false
                } else {
                    // Type 0 asks for a text-message resend, following the documented codes of
                    // resendOtp.
                    resendOtp(this@OcBindWalletOtpActivity, 0)
                }
            }
        })
        verifyCodeView.setSendVoiceRunnable(object : Runnable {
            override fun run() {
                // Type 1 asks for a voice-message resend.
                resendOtp(this@OcBindWalletOtpActivity, 1)
            }
        })


    }


}
