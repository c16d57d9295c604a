/*
 * Runs the screen where a user types a four-digit SMS code to log in or register, then stores the
 * session and moves on to the next page. On start, initView fills in the header and phone text,
 * wires the pin view and resend button, and queues an automatic code request. SmsSender sends each
 * code request and starts the resend countdown once a send succeeds. UiHelper switches the resend
 * button between its countdown and clickable states and sends the entered code for checking. After
 * a successful login, a result dialog closes itself after two seconds, and closing it clears the
 * activity stack and launches the next page.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalrevo.lib.ui.titlebar.PpTitleBar
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.ChannelDialog
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.GetSmsChannelReq
import com.galviza.gcd.sdk.http.req.SendSmsV2Req
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.http.resp.LogInRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.showKeyboard
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.BarUtils
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.PageRouteUtil
import com.galviza.gcd.sdk.util.SdkUtils
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.Tick
import com.galviza.gcd.sdk.util.ToastUtils

import app.ui.dialog2.BaseDialog
import app.ui.dialog2.DialogBuilder

class LoginCheckOtpPage : BaseStyleActivity() {

    /**
     * Page number to launch after a successful login; 0 when the extra is absent, which
     * onResultDismiss turns into page 1.
     */
    private val nextPage by lazy { intent?.getIntExtra("PAGE", 0) ?: 0 }

    val phone: String by lazy { intent.getStringExtra("PHONE") ?: "" }

    private val productName: String? by lazy { intent?.getStringExtra("NAME") }

    /**
     * Falls back to 0 when absent, which makes initView use the amount held in ConfigCenter
     * instead.
     */
    private val orderAmount: Long by lazy { intent?.getLongExtra("AMOUNT", 0L) ?: 0L }

    val isRegister: Boolean by lazy { intent.getBooleanExtra("IS_REGISTER", false) }

    /**
     * Read in extras and later saved to ConfigCenter by handleLoginResponse.
     */
    var isTier0: Boolean = false

    var mEmail: String? = null

    /**
     * Created on the first tap of the other-methods link and reused on every later tap.
     */
    private var mOtherChannelOtpDialog: ChannelDialog? = null


    override fun extras() {
        super.extras()
        // Reads the tier flag here rather than lazily, so isTier0 is a plain var that holds its
        // value once extras has run.
        isTier0 = intent.getBooleanExtra("IS_TIER0", false)

    }

    override fun init() {
        // nothing
    }

    val uiHelper: UiHelper by lazy { UiHelper() }
    val smsSender: SmsSender by lazy { SmsSender() }
    private val watcher: Watcher by lazy { Watcher() }
    private val tick: Tick by lazy { Tick.getInstance(60, 500L) }

    /**
     * Runs the two-second auto-dismiss of the result dialog; onDestroy removes its pending
     * callbacks so the dismiss cannot run after the page is gone.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())


    override fun initView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletLoginOTPVerifyPageVisit",PAGE_NAME)
        uiHelper.setupTitleBar()

        // Page mode 2 hides the amount block. Any other mode shows it, using the intent amount
        // when positive, else ConfigCenter's, so AMOUNT 0 or missing falls back to the stored
        // order amount.
        if (ConfigCenter.get().page == 2) {
            gone(findViewById<View>(R.id.gcd_data_money_module))
        } else {
            visible(findViewById<View>(R.id.gcd_data_money_module))
            val amount = if (orderAmount > 0) orderAmount else ConfigCenter.get().orderAmount
            findViewById<TextView>(R.id.gcd_product).text = ConfigCenter.get().productInfo
            findViewById<TextView>(R.id.gcd_title_amount)
                .text = AmountUtil.getFormatAmountWithCurrency(amount)

            FontUtil.setTextViewFont(findViewById<TextView>(R.id.gcd_title_amount), "fonts/JalreVoNum-Bold.ttf")

        }

        findViewById<TextView>(R.id.gcd_info).text =
            getString(R.string.gcd_str_user_xx_to_get_code, "+0234 " + StringUtil.getPhoneWithoutCode(phone))

        // Order matters: resetOtpState only posts the first send, so showResendButton sets up the
        // button first. If the send succeeds, the countdown later replaces it.
        uiHelper.resetOtpState()
        uiHelper.bindPinListener()
        uiHelper.showResendButton()

        // 自动弹键盘
        findViewById<PinEntryView>(R.id.gcd_id_pinView).editTextView?.let {
            showKeyboard(it)
        }
        // Clears the WhatsApp flag before asking the server which channels are available;
        // businessType 4 is used for login and 2 for register, the same mapping as sendSms and
        // checkOtpCode.
        ConfigCenter.get().whatsApp = "false"
        HttpV2Api.getSmsChannel(GetSmsChannelReq().apply {
            phone = StringUtil.getPhoneWithCode(this@LoginCheckOtpPage.phone)
            businessType = if(!isRegister) 4 else 2
        }, SmsChannelListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun layoutId(): Int {
        return R.layout.gcd_login_check_otp_page_layout
    }

    inner class UiHelper {

        fun setupTitleBar() {
            this@LoginCheckOtpPage.setStatusBarColor(ContextCompat.getColor(this@LoginCheckOtpPage, R.color.gcd_page_bg_color))
            BarUtils.setStatusBarLightMode(this@LoginCheckOtpPage, true)

            findViewById<PpTitleBar>(R.id.gcd_title_bar).setBackButtonClickListener { onBackClick(this@LoginCheckOtpPage, it) }
        }

        // 重置，清空键盘内容，准备好本地操作信息
        fun resetOtpState() {
            findViewById<PinEntryView>(R.id.gcd_id_pinView).clear()
            // Returns the pin view to its normal input state and hides the error text and the
            // other-methods links from an earlier attempt.
            findViewById<PinEntryView>(R.id.gcd_id_pinView).setMode(1)
            gone(findViewById<TextView>(R.id.gcd_error))
            findViewById<PinEntryView>(R.id.gcd_id_pinView).setShowError(false)
            visible(findViewById<TextView>(R.id.gcd_send_sms))
            gone(findViewById<TextView>(R.id.gcd_no_verification_code_receive))
            gone(findViewById<TextView>(R.id.gcd_other_methods))
            // Posting defers the automatic first send until after initView has finished instead of
            // sending while the views are still being set up.
            tick.mHandler.post { resendSms(this@LoginCheckOtpPage) }
        }

        // bind button PinListener
        fun bindPinListener() {
            findViewById<PinEntryView>(R.id.gcd_id_pinView).setOnPinEnteredListener {
                checkOtpCode(this@LoginCheckOtpPage, it)
            }
        }

        fun showResendButton() {
            findViewById<TextView>(R.id.gcd_send_sms)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gcd_sms, 0, 0, 0)
            findViewById<TextView>(R.id.gcd_send_sms).text = getString(R.string.gcd_str_resend_code)
            findViewById<TextView>(R.id.gcd_send_sms).setOnClickListener {
                resendSmsOnClick(this@LoginCheckOtpPage, it)
            }
        }

        @SuppressLint("SetTextI18n")
        fun showResendCountdown(timeout: Int) {
            findViewById<TextView>(R.id.gcd_send_sms).setCompoundDrawables(null, null, null, null)
            // Shows the seconds left, for example "(42s)", and swaps in a no-op click listener so
            // taps during the countdown send nothing.
            findViewById<TextView>(R.id.gcd_send_sms).text = "(${timeout}s)"
            findViewById<TextView>(R.id.gcd_send_sms).setTextColor(Color.parseColor("#858A8F"))
            findViewById<TextView>(R.id.gcd_send_sms).setOnClickListener { ignoreClick(it) }
        }

        /**
         * Always resends over type 0. The clicked view is not used.
         */
        fun resendSmsOnClick(activity: LoginCheckOtpPage, v: View) {
            activity.smsSender.sendSms(0)
        }

        // Verifies the entered code once all four digits are in
        fun checkOtpCode(activity: LoginCheckOtpPage, code: String) {
            // Anything other than four digits is ignored, so partial entries trigger no request. A
            // full code goes to checkOTP with the sendType of the last successful send, so the
            // server checks it against the channel that delivered it.
            if (code.length == 4) {
                val req = SendSmsV2Req()
                req.phoneNo = StringUtil.getPhoneWithCode(activity.phone)
                req.businessType = if (activity.isRegister) 2 else 4
                req.sendType = activity.smsSender.sendType
                req.smsCode = code
                activity.showLoading()
                HttpV2Api.checkOTP(req, CheckOtpListener(activity, activity.smsSender))
            }
        }


        fun ignoreClick(view: View) {}


        fun showOtherMethods() {
            visible(findViewById<TextView>(R.id.gcd_other_methods))
            visible(findViewById<TextView>(R.id.gcd_no_verification_code_receive))
            findViewById<TextView>(R.id.gcd_other_methods).setOnClickListener { showOtherChannelDialog(it) }
        }

        /**
         * Finishes every activity in the stack and then launches nextPage. For example, nextPage 3
         * launches page 3, while 0 or a negative value launches page 1.
         */
        fun onResultDismiss(activity: LoginCheckOtpPage, dialog: DialogInterface) {
            ActivityStack.getInstance().finishAll()
            PageRouteUtil.launch(if (activity.nextPage > 0) activity.nextPage else 1)
        }

        fun onBackClick(activity: LoginCheckOtpPage, v: View) {
            activity.onBackPressed()
        }


        /**
         * Starts the resend countdown; when it ends, offers resending and other methods.
         */
        fun startTick() {
            // When the countdown ends, the button becomes clickable again and the other-method
            // links appear. Clearing pendingRequest at this point is what allows the next send,
            // because a successful send leaves it set.
            this@LoginCheckOtpPage.tick.start({ onCountdownTick(it) }, {
                this@LoginCheckOtpPage.uiHelper.showResendButton()
                this@LoginCheckOtpPage.uiHelper.showOtherMethods()
                this@LoginCheckOtpPage.smsSender.pendingRequest = null
            })
        }

        fun onCountdownTick(seconds: Int) {
            this@LoginCheckOtpPage.uiHelper.showResendCountdown(seconds)
        }

        fun resendSms(page: LoginCheckOtpPage) {
            page.smsSender.sendSms(0)
        }

        fun showOtherChannelDialog(view: View) {
            // The dialog receives mEmail as it is at the first tap, because later taps reuse the
            // existing instance.
            if (this@LoginCheckOtpPage.mOtherChannelOtpDialog == null) {
                this@LoginCheckOtpPage.mOtherChannelOtpDialog =
                    ChannelDialog(this@LoginCheckOtpPage, this@LoginCheckOtpPage.mEmail)
                this@LoginCheckOtpPage.mOtherChannelOtpDialog?.listener =
                    LoginCheckOtpPageListener(this@LoginCheckOtpPage)
            }
            this@LoginCheckOtpPage.mOtherChannelOtpDialog?.show()
        }

        /**
         * Shows a non-cancelable dialog with only an icon and a message. Success uses the fixed
         * success text, while failure shows the server message.
         */
        fun showResult(isSuccess: Boolean, msg: String?) {
            var ss: CharSequence
            var resId: Int
            if (isSuccess) {
                ss = StringUtil.getStyleColorString(
                    getString(R.string.gcd_login_successfully),
                    ContextCompat.getColor(this@LoginCheckOtpPage, R.color.gcd_text_color_black)
                )
                resId = R.drawable.gcd_result_success
            } else {
                ss = StringUtil.getStyleColorString(msg,
                    ContextCompat.getColor(
                        this@LoginCheckOtpPage,
                        R.color.gcd_text_color_black
                    )
                )
                resId = R.drawable.gcd_fail
            }

            val dialog = BaseDialog(this@LoginCheckOtpPage, com.welnorix.geniex.R.layout.lib_ui_layout_dialog_type_1)
            dialog.message = ss
            dialog.title = null
            dialog.cancelText = null
            dialog.confirmText = null
            dialog.cancelListener = null
            dialog.confirmListener = null
            dialog.notCancelable = true
            dialog.gravity = 0
            dialog.iconRes = resId
            dialog.themeRes = com.welnorix.geniex.R.style.ppDefaultDialogTheme
            // Only the success dialog gets a dismiss listener, so dismissing a failure dialog
            // leaves the user on this page to try again.
            if (isSuccess) dialog.setOnDismissListener {
                onResultDismiss(this@LoginCheckOtpPage, it)
            }
            dialog.show()

            mHandler?.postDelayed({
                // The delayed dismiss is skipped if the user already closed the dialog or the
                // activity is no longer usable.
                if (dialog.isShowing && SdkUtils.isValidActivityContext(this@LoginCheckOtpPage)) {
                    dialog.dismiss()
                }
            }, 2000)
        }


    }

    inner class SmsSender {
        /**
         * Acts only as a flag: non-null means a send is in flight or a countdown is running.
         * sendSms sets it to Unit, and it is cleared on failure or when the countdown ends.
         */
        var pendingRequest: Any? = null
        /**
         * Channel of the last successful send, starting at 0. checkOtpCode reads it.
         */
        var sendType = 0

        /**
         * Saves the token, tier flag, name, phone and avatar to ConfigCenter before showing the
         * success dialog, whose dismissal then leaves the page.
         */
        fun handleLoginResponse(rsp: LogInRsp) {
            ConfigCenter.get().setAccessTokenV2(rsp.data?.sdkToken)
            ConfigCenter.get().setTier0(this@LoginCheckOtpPage.isTier0)
            ConfigCenter.get().setNickname(rsp.data.userInfo?.fullName)
            ConfigCenter.get().setPhone(this@LoginCheckOtpPage.phone)
            ConfigCenter.get().setHeadIconUrl(rsp.data.userInfo?.headPortrait)
            this@LoginCheckOtpPage.uiHelper.showResult(true, null)
        }

        fun sendSms(type: Int) {
            // Rejects a second send while one is in flight or while the countdown is running, and
            // shows a toast instead.
            if (this.pendingRequest != null) {
                ToastUtils.showLong("Do not make frequent requests")
                return
            }
            this.pendingRequest = Unit
            val req = SendSmsV2Req()
            req.phoneNo = StringUtil.getPhoneWithCode(this@LoginCheckOtpPage.phone)
            req.businessType = if (this@LoginCheckOtpPage.isRegister) 2 else 4
            req.sendType = type

            // Type 3 is the only type that adds an email to the request, taken from ConfigCenter.
            if (type == 3) {
                req.email = ConfigCenter.get().userEmail
            }
            showLoading()

            HttpV2Api.sendSms(req, object : Api.Listener<CommonResult>{
                override fun success(data: CommonResult) {
                    hideLoading()
                    if (data.isSuccess) {
                        // sendType is updated only after a successful send, so a failed attempt on
                        // another channel keeps the earlier type for code checking.
                        this@LoginCheckOtpPage.smsSender.sendType = type
                        this@LoginCheckOtpPage.uiHelper.startTick()
                        ToastUtils.showLong(getString(R.string.gcd_code_sent_to_s, this@LoginCheckOtpPage.phone))
                    } else {
                        if ("CFRONT_500001" == data.respCode) {
                            val builder = DialogBuilder(this@LoginCheckOtpPage)
                            builder.message = data.respMsg
                            builder.setPositiveButton(R.string.gcd_str_confirm, null)
                            builder.notCancelable = false
                            builder.gravity = 0
                            val dialog = builder.create()
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                        } else {
                            ToastUtils.showLong(data.respMsg)
                        }
                        // Clearing the flag after a rejected send lets the user try again at once,
                        // without waiting for a countdown.
                        this@LoginCheckOtpPage.smsSender.pendingRequest = null
                    }
                }

                override fun cancel(request: Request<*>?, c: Cancelable) {
                    // Hands the request and its cancel handle to addCancelable.
                    addCancelable(request, c)
                }

                override fun fail(msg: String?) {
                    hideLoading()
                    ToastUtils.showLong(msg)
                    // A network failure also clears the flag, so the resend button works on the
                    // next tap.
                    this@LoginCheckOtpPage.smsSender.pendingRequest = null
                }
            })
        }
    }

    inner class Watcher {

    }

    companion object {
        /**
         * Page name sent with the page-view statistics event in initView.
         */
        private const val PAGE_NAME = "LoginOTPVerifyPage(SDK)"
    }
}
