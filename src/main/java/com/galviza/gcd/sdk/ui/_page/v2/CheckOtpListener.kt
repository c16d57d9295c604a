/*
 * Handles the reply to an OTP check on LoginCheckOtpPage. A passing reply carries an SMS token,
 * which is forwarded straight into a second request; a failing reply puts the pin entry back into
 * an editable error state. When page.isRegister is true, the token goes to HttpV2Api.login with a
 * LogInListener; otherwise it goes to HttpV2Api.signup with a SignUpListener. Both listeners get
 * the same page and callback, so the loading indicator started for the check stays up until that
 * second listener finishes.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.widget.TextView

import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.LogInReq
import com.galviza.gcd.sdk.http.req.SignUpReq
import com.galviza.gcd.sdk.http.resp.CheckOTPResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.showKeyboard
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.ToastUtils

internal class CheckOtpListener(
    private val page: LoginCheckOtpPage,
    private val callback: LoginCheckOtpPage.SmsSender
) : Api.Listener<CheckOTPResp> {


    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        page.addCancelable(request, cancelable)
    }

    override fun fail(msg: String?) {
        // A transport failure ends the chain here, so the loading indicator is hidden and the
        // message is shown as a long toast.
        page.hideLoading()
        ToastUtils.showLong(msg)
    }

    override fun success(resp: CheckOTPResp) {
        if (resp.isSuccess) {
            val otp: String = resp.data.smsToken

            if(page.isRegister){
                val req = LogInReq()
                // Both branches build the mobile number the same way, passing page.phone through
                // StringUtil.getPhoneWithCode.
                req.mobileNo = StringUtil.getPhoneWithCode(page.phone)
                req.smsToken = otp
                HttpV2Api.login(req, LogInListener(page, callback))
            } else {
                val req = SignUpReq()
                req.mobileNo = StringUtil.getPhoneWithCode(page.phone)
                req.smsToken = otp
                HttpV2Api.signup(req, SignUpListener(page, callback))
            }
        } else {
            // Loading is hidden only on this path; on success it stays visible for the follow-up
            // request.
            page.hideLoading()
            val respMsg: String = resp.getRespMsg()
            page.findViewById<TextView>(R.id.gcd_error).visible()
            page.findViewById<TextView>(R.id.gcd_error).text = respMsg
            // Marks the pin view as errored, wipes the typed digits and reopens the keyboard on
            // its edit field so the user can retype at once; if editTextView is null, the keyboard
            // step is skipped.
            page.findViewById<PinEntryView>(R.id.gcd_id_pinView).setShowError(true)
            page.findViewById<PinEntryView>(R.id.gcd_id_pinView).clear()
            page.findViewById<PinEntryView>(R.id.gcd_id_pinView).editTextView?.showKeyboard()
        }
    }
}
