/*
 * Routes the cashier once it opens, using values held in ConfigCenter. The activity has no layout
 * and a transparent, undimmed window, so only its dialogs and the pages that follow are seen. A
 * suspended account gets a frozen-account dialog that either closes the whole cashier or dials
 * support. Otherwise the page value picks the next step: 1 verifies the prepay code, 2 requests a
 * token and 3 goes to PendingRouter. The two requests hand their responses to listeners that
 * receive this activity.
 */
package com.galviza.gcd.sdk.ui._page

import android.content.pm.ActivityInfo

import androidx.core.content.ContextCompat

import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.NoticeDialog
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.HttpApi
import com.galviza.gcd.sdk.http.req.GetTokenReq
import com.galviza.gcd.sdk.http.req.PrepayVerifyReq
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.PhoneUtils
import com.galviza.gcd.sdk.util.StringUtil

class RouterPage : BaseStyleActivity() {

    /**
     * No layout resource; the page only adjusts its window and routes.
     */
    override fun layoutId(): Int = 0

    override fun orientation() {
        // Forces portrait, assigning it only when a different orientation is requested.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun initView() {
        // Zero dim and a transparent background keep whatever lies beneath visible while routing.
        window.setDimAmount(0f)
        window.setBackgroundDrawableResource(R.color.gcd_transparent)
    }

    override fun process() {
        when {
            // Suspension is checked before the page value. Comparing with true treats null as not
            // suspended.
            ConfigCenter.get().isSuspend == true -> {
                frozenHelper.showFrozenAccount()
            }

            else -> {
                // Any page value other than 1, 2 or 3 does nothing.
                when (ConfigCenter.get().page) {
                    1 -> {
                        paymentVerifier.doVerify(ConfigCenter.get().prepayCode)
                    }

                    2 -> {
                        paymentVerifier.doGetToken()
                    }

                    3 -> pendingRouter.moveOnToResultPage()
                }
            }
        }
    }

    private val frozenHelper: FrozenAccountHelper by lazy {
        FrozenAccountHelper()
    }

    private val paymentVerifier: PaymentVerifier by lazy {
        PaymentVerifier()
    }

    val pendingRouter: PendingRouter by lazy {
        PendingRouter()
    }

    /**
     * 账号冻结
     */
    inner class FrozenAccountHelper {
        fun showFrozenAccount() {
            // The dialog is non-cancelable, so it closes only through its close listener (end the
            // cashier) or its confirm listener (dial).
            NoticeDialog(getPageActivity()).run {
                show()
                // Your account has been frozen
                titleView.setText("Your account has been frozen")
                infoView.setText(
                    "If you have questions, please call customer service for help"
                )
                setCancelable(false)
                // The button shows the same literal that dialSupport dials, so change both
                // together.
                confirmButton.setText("010000000")
                confirmButton.setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.gcd_voice_call))
                setOnCloseListener {
                    closeCashier()
                }
                setOnConfirmListener {
                    dialSupport()
                }
            }
        }

        /**
         * 关闭收银台
         */
        fun closeCashier() {
            ActivityStack.getInstance().finishAll()
        }

        /**
         * 拨号，联系客服
         */
        fun dialSupport() {
            PhoneUtils.dial("010000000")
        }
    }

    inner class PaymentVerifier {

        /**
         * 预支付参数
         */
        fun doVerify(prepayCode: String) {
            // The listener receives this activity so it can act on the prepay verification
            // response.
            val req = PrepayVerifyReq()
            req.prepayCode = prepayCode
            HttpApi.prepayVerify(req, PrepayVerifyListener(this@RouterPage))
        }

        fun doGetToken() {
            val req = GetTokenReq()
            val bean = GetTokenReq.Bean()
            bean.userId = ConfigCenter.get().userId
            // bizInfo is the JSON of a bean holding userId, memberId and the phone after
            // StringUtil.getPhoneWithCode.
            bean.phone = StringUtil.getPhoneWithCode(ConfigCenter.get().phone)
            bean.memberId = ConfigCenter.get().memberId
            req.bizInfo = GsonUtil.toJson(bean)

            HttpApi.getToken(req, TokenListener(this@RouterPage))
        }
    }

    inner class PendingRouter {

        fun moveOnToResultPage() {
            // No routing is done for this page.
        }
    }
}
