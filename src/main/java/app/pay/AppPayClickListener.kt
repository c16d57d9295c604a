package app.pay

import android.content.Intent
import android.content.res.Resources
import android.util.Patterns
import android.view.View
import app.core.Router
import app.support.UserSession
import app.home.MmkvStore
import app.support2.ToastUtils2
import app.util3.exitPointExchange
import com.welnorix.geniex.R
import com.welnorix.velmevia.pay.PayActivity

/**
 * The pay button's listener of the merged group that the program builds (the coupon entry and the banner ad stand
 * in PayClickListenerUnreached, with the other checkout version's calls): kind 0 checks the log-in, a chosen payment
 * method and the payer's e-mail or MoMo number, then submits the order. This checkout buys for the user only (its
 * step stays 0) and has no pay-unavailable notice, input marking or check-failure report: the friend-id checks of
 * step 1, the offline branch and those calls of the other version have nothing here to act on.
 */
class PayClickListener(
    private val activity: PayActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (kind != 0) throw IllegalArgumentException("PayClickListener kind $kind is not built by the app")
        with(activity) {
            // A logged-out user is sent to login, and none of the checkout below runs.
            if (!UserSession.isLoggedIn) {
                val app = Router.app
                val cls = Router.routes["/account/login2"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, cls)
                try {
                    startActivity(intent)
                } catch (e: Throwable) {
                }
                return
            }
            // With no payment method selected, a toast is shown and the handler stops.
            val mPayType = payMethodAdapter.getCheckedPayType() ?: run {
                val string = getString(R.string.velmevia_toast_please_select_payment_method)
                try {
                    ToastUtils2.show(string)
                } catch (e: Throwable) {
                }
                return
            }
            // This runs before input validation, so it happens even when the email or
            // phone check below rejects the input.
            exitPointExchange()
            val targetEmail = binding.email.text.toString().trim()
            // emailFlag must be exactly true, so null counts as false. A valid email
            // is saved as "last_email" for later reuse.
            if (mPayType.emailFlag == true) {
                if (!Patterns.EMAIL_ADDRESS.matcher(targetEmail).matches()) {
                    try {
                        ToastUtils2.ensureInit()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.velmevia_pay_email_hint)
                        } catch (e: Resources.NotFoundException) {
                            R.string.velmevia_pay_email_hint.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                    return
                }
                MmkvStore.get().putString(
                    "last_email",
                    targetEmail
                )
            } else {
                val channel = mPayType.paymentChannelType
                // MoMo channels, matched by a case-insensitive prefix, treat the same
                // field as a phone number. It must be 9 to 13 characters long and
                // match Patterns.PHONE. For example, 10 digits pass and 14 fail.
                if (channel != null && channel.startsWith("MOMO", true)) {
                    val length = targetEmail.length
                    if (length < 9 || length >= 14 || !Patterns.PHONE.matcher(
                            targetEmail
                        ).matches()
                    ) {
                        try {
                            ToastUtils2.ensureInit()
                            val text: CharSequence = try {
                                ToastUtils2.context.resources.getText(R.string.mtn_momo_valid)
                            } catch (e: Resources.NotFoundException) {
                                R.string.mtn_momo_valid.toString()
                            }
                            ToastUtils2.show(text)
                        } catch (e: Throwable) {
                        }
                        return
                    }
                    MmkvStore.get().putString(
                        "last_mono",
                        targetEmail
                    )
                }
            }
            viewModel.DismissPrompt(viewModel.orderId, viewModel.orderNo, mPayType, targetEmail)
        }
    }
}
