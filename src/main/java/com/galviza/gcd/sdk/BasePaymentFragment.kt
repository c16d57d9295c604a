/*
 * Base for payment-verification fragments hosted by a PaymentVerifyPage activity. It reads the
 * selected payment method from that host and sends verification requests back to it. It keeps a
 * view cache that is emptied when the fragment's view is destroyed. Subclasses decide whether OTP
 * and retry apply, and may override onVerifyResult.
 */
package com.galviza.gcd.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galviza.gcd.sdk.http.req.VerifyReqBean
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem
import com.galviza.gcd.sdk.ui._page.v2.PaymentVerifyPage
import com.galviza.gcd.sdk.ui.base.BaseFragment
import com.galviza.gcd.sdk.util.ImageNet
import com.galviza.gcd.sdk.util.StringUtil
import app.ui.dialog2.DialogBuilder

abstract class BasePaymentFragment : BaseFragment() {
    /**
     * Keyed by view id and emptied in onDestroyView, so cached views do not outlive the fragment's
     * view hierarchy.
     */
    val viewCache = mutableMapOf<Int, View>()

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Null when the fragment is detached or its activity is another type; every call made through
     * it is then skipped.
     */
    open val verifyPage: PaymentVerifyPage? get() = activity as? PaymentVerifyPage

    open val selectedMethod: PaymentMethodItem? get() = verifyPage?.getPaymentMethod()

    abstract fun isOtpRequired(): Boolean

    abstract fun isRetryAllowed(): Boolean

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun showUnfinishedDialog() {
        activity?.let {
            val message = getString(R.string.gcd_str_continue_to_earn_rewards)
            val builder = DialogBuilder(it)
            builder.title = builder.context.getString(R.string.gcd_str_transaction_not_yet_completed)
            builder.message = message
            builder.setPositiveButton(R.string.gcd_str_continue, null)
            builder.setNegativeButton(R.string.gcd_str_leave) { ActivityStack.getInstance().finishAll() }
            // "Continue" only closes the dialog; "Leave" closes every cashier page.
            val dialog = builder.create()
            // Back presses and outside touches cannot close the dialog, so only its two buttons
            // do.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Packs the arguments into a VerifyReqBean and hands it to the host page; with no host,
     * nothing is sent.
     */
    fun submitVerification(verifyMethod: Int, verifyCode: String?, otpReference: String? = null) {
        verifyPage?.verifyPayment(VerifyReqBean().apply {
            this.verifyMethod = verifyMethod
            this.verifyCode = verifyCode
            this.otpReference = otpReference
        })
    }

    /**
     * The icon always loads, with the bank-card logo as default. The name is set only when a card
     * number exists; otherwise the TextView keeps its previous text.
     */
    open fun bindPaymentMethod(ivIcon: ImageView, tvName: TextView) {
        selectedMethod?.let { item ->
            ImageNet.getInstance().DEFAULT(R.drawable.gcd_bank_card_logo).load(item.bankUrl).into(ivIcon)
            if (!item.cardNo.isNullOrEmpty()) {
                tvName.text = StringUtil.getSecurityBankNameAndAccountNo(item.bankName, item.cardNo)
            }
        }
    }

    /**
     * The base version returns false for every result.
     */
    open fun onVerifyResult(result: CommonResult): Boolean = false
}
