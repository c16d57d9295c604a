/*
 * Handles the reply to a bank account OTP resend for BankAccountOtpFragment. Every outcome hides
 * the loading dialog. Failures toast a message and re-enable the resend link. Success starts a
 * 60-second countdown on the main looper, toasts the configured phone number and stores the new
 * reference.
 */
package com.galviza.gcd.sdk

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.SendBankAccountOtpRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.util.ToastUtils

internal class SendOtpListener(private val fragment: BankAccountOtpFragment) : Api.Listener<SendBankAccountOtpRsp> {
    override fun cancel(req: Request<*>?, cancelable: Cancelable) {
        fragment.addCancelable(req, cancelable)
    }

    override fun fail(msg: String?) {
        fragment.showLoadingDialog(false)
        ToastUtils.showLong(msg)
        BankAccountOtpFragment.enableResendButton(fragment)
    }

    override fun success(resp: SendBankAccountOtpRsp) {
        fragment.showLoadingDialog(false)
        if (resp.isSuccess) {
            // Uses the same elapsedRealtime clock that ResendCountdownTask reads, which is
            // unaffected by wall-clock changes, so the link stays disabled for a minute.
            fragment.resendDeadline = SystemClock.elapsedRealtime() + 60000
            val handler = Handler(Looper.getMainLooper())
            ResendCountdownTask(fragment, handler).also(handler::post)
            val msg = fragment.getString(R.string.gcd_code_sent_to_s, ConfigCenter.get().phone)
            ToastUtils.showLong(msg)
            // Later submits and resends use this reference.
            fragment.otpReference = resp.data.reference
        } else {
            BankAccountOtpFragment.enableResendButton(fragment)
            ToastUtils.showLong(resp.respMsg)
        }
    }
}
