/*
 * Processes the phone pre-check response for LoginV2Page. Success and failure both first stop the
 * next button's loading state and ask the login controller to recompute the button. On business
 * success, non-members and members with status 1 store the phone without its country code in
 * ConfigCenter and go on to OTP checking through the page navigator. Members with status 0 or any
 * other status get a non-cancelable dialog built instead. Business failure builds a dialog
 * carrying the server message, and transport failure shows a long toast.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.view.View
import com.jalrevo.lib.ui.button.PpButton
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.req.PreCheckPhoneReq
import com.galviza.gcd.sdk.http.resp.PreCheckPhoneRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.util.ActivityUtils
import com.galviza.gcd.sdk.util.IntentUtils
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.ToastUtils
import app.ui.dialog2.DialogBuilder

internal class PreCheckPhoneListener(
    private val loginPage: LoginV2Page,
    val preCheckReq: PreCheckPhoneReq
) : Api.Listener<PreCheckPhoneRsp> {
    override fun success(resp: PreCheckPhoneRsp) {
        val vc = loginPage.loginController
        val nextBtn = loginPage.findViewById<PpButton>(R.id.gcd_next_btn)
        // The reset runs before any branching, so the button leaves its loading state whichever
        // outcome follows.
        nextBtn.setLoading(false)
        vc.updateNextButtonState()
        if (resp.isSuccess) {
            // 业务请求成功
            val data = resp.data
            // memberUser decides whether memberStatus is looked at at all; non-members go straight
            // to the OTP path below.
            if (data.memberUser) {
                val status = resp.data.memberStatus
                if (status == 0) {
                    // Suspend logic
                    val builder = DialogBuilder(loginPage)
                    builder.title = "Account Suspend"
                    builder.message =
                        "Your account has been suspended. Please contact our customer service on 010000000"
                    builder.positiveText = "Call 010000000"
                    builder.positiveListener = View.OnClickListener {
                        ActivityUtils.startActivity(
                            IntentUtils.getDialIntent("010000000")
                        )
                    }
                    // The builder flag and the two dialog calls together keep the back key and
                    // outside touches from closing the dialog.
                    builder.notCancelable = true
                    val dialog = builder.create()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                } else if (status == 1) {
                    // Normal logic
                    ConfigCenter.get()
                        .setPhone(StringUtil.getPhoneWithoutCode(preCheckReq.phone))
                    // The second argument is true only when mobileMoneyAccountTier is 0; a tier of
                    // 2, for example, passes false.
                    loginPage.navigator
                        .openCheckOtp(
                            data.memberUser,
                            resp.data.mobileMoneyAccountTier == 0,
                            resp.data.hasPin
                        )
                } else {
                    // Reached for any memberStatus other than 0 or 1, for example 2 or -1.
                    val builder = DialogBuilder(loginPage)
                    builder.message =
                        "The number currently no available chanel to receive verification code. Change a number or try again later"
                    // The confirm button gets a null listener, so pressing it runs no extra
                    // action.
                    builder.setPositiveButton(R.string.gcd_str_confirm, null)
                    builder.notCancelable = true
                    val dialog = builder.create()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            } else {
                // 普通用户
                ConfigCenter.get()
                    .setPhone(StringUtil.getPhoneWithoutCode(preCheckReq.phone))
                // Same OTP path as status 1, but memberUser is false here, so false is passed
                // first.
                loginPage.navigator
                    .openCheckOtp(
                        data.memberUser,
                        resp.data.mobileMoneyAccountTier == 0,
                        resp.data.hasPin
                    )
            }
        } else {
            // 业务处理失败
            val respMsg = resp.getRespMsg()
            val builder = DialogBuilder(loginPage)
            // The title comes from string resources, while the message is the server's response
            // text.
            builder.title = builder.context.getString(R.string.gcd_opps)
            builder.message = respMsg
            builder.setPositiveButton(R.string.gcd_str_confirm, null)
            builder.notCancelable = true
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * On transport failure the button is reset the same way as on success, then the raw message is
     * toasted.
     */
    override fun fail(msg: String?) {
        val vc = loginPage.loginController
        val nextBtn = loginPage.findViewById<PpButton>(R.id.gcd_next_btn)
        nextBtn.setLoading(false)
        vc.updateNextButtonState()
        ToastUtils.showLong(msg)
    }

    override fun cancel(request: Request<*>?, c: Cancelable) {
        // Registers the request's cancelable with the login page.
        loginPage.addCancelable(request, c)
    }
}
