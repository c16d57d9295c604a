/*
 * Handles clicks on the payment screen, with the kind code choosing between the pay button, the
 * coupon row and the banner ad. The pay path is a chain of early returns: login, availability,
 * network, payment type, then an email or mobile-money number check, and finally either the
 * friend-purchase checks or a direct pay call on the view model. The payment-type, email and
 * number checks each show a toast, call onInputInvalid and report a code through PayEvents when
 * they fail. The last-used email or number goes to MmkvStore only after it has passed.
 */
package app.pay

import android.content.Intent
import android.content.res.Resources
import android.util.Patterns
import android.view.View
import app.core.Router
import app.support.UserSession
import app.dispatch2.openDeeplink
import app.home.MmkvStore
import app.report.PayEvents
import app.support.AppSettings
import app.support2.ToastUtils2
import app.util3.alertDialog
import app.util3.exitPointExchange
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.pay.PayActivity

class PayClickListenerUnreached(
    private val activity: PayActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(activity) {
                // A logged-out user is sent to the login route and the click ends there; a missing
                // route throws instead of doing nothing.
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
                // When payment is unavailable or the device is offline, control skips this block
                // and reaches the payUnavailableEvent line at the end of the branch.
                if (!viewModel.payUnavailable) {
                    if (AppSettings.isNetworkConnected) {
                        val mPayType = payTypeAdapter.selectedPayType() ?: run {
                            val string = getString(R.string.velmevia_toast_please_select_payment_method)
                            try {
                                ToastUtils2.show(string)
                            } catch (e: Throwable) {
                            }
                            onInputInvalid()
                            // Code 0 marks a missing payment type; the email and phone checks
                            // report code 1.
                            PayEvents.reportCheckFailed(0)
                            return
                        }
                        exitPointExchange()
                        val targetEmail = binding.emailInput.text.toString().trim()
                        // emailFlag is compared with true, so a null flag counts as false and
                        // leads to the mobile-money check instead.
                        if (mPayType.emailFlag == true) {
                            if (!Patterns.EMAIL_ADDRESS.matcher(targetEmail).matches()) {
                                try {
                                    ToastUtils2.ensureInit()
                                    // If the string resource can't be loaded, the toast falls back
                                    // to the resource id's decimal number as its text.
                                    val text: CharSequence = try {
                                        ToastUtils2.context.resources.getText(R.string.velmevia_pay_email_hint)
                                    } catch (e: Resources.NotFoundException) {
                                        R.string.velmevia_pay_email_hint.toString()
                                    }
                                    ToastUtils2.show(text)
                                } catch (e: Throwable) {
                                }
                                onInputInvalid()
                                PayEvents.reportCheckFailed(1)
                                return
                            }
                            MmkvStore.get().putString(
                                "last_email",
                                targetEmail
                            )
                        } else {
                            val channel = mPayType.paymentChannelType
                            // The prefix test ignores case, so channels starting with MOMO or momo
                            // both need a phone number here.
                            if (channel != null && channel.startsWith("MOMO", true)) {
                                val length = targetEmail.length
                                // The number is accepted only with 9 to 13 characters that
                                // Patterns.PHONE also matches; a 14-character entry fails even if
                                // the pattern matches it.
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
                                    onInputInvalid()
                                    PayEvents.reportCheckFailed(1)
                                    return
                                }
                                MmkvStore.get().putString(
                                    "last_mono",
                                    targetEmail
                                )
                            }
                        }

                        // Step 1 is the friend purchase. An ID of six characters or fewer counts
                        // as not entered, and an ID equal to the user's own skyroamId is refused.
                        // Only an ID that passes both checks launches PayViewModelTask with code 0
                        // instead of calling pay.
                        if (viewModel.step == 1) {
                            //  选择购买好友套餐, 判断是否填写了目标好友ID
                            if (viewModel.friendIdText.length <= 6) {
                                //  未输入目标好友ID, 提示输入
                                viewModel.friendIdError.value = true
                                try {
                                    ToastUtils2.ensureInit()
                                    val text: CharSequence = try {
                                        ToastUtils2.context.resources.getText(R.string.velmevia_buy_friend_hint)
                                    } catch (e: Resources.NotFoundException) {
                                        R.string.velmevia_buy_friend_hint.toString()
                                    }
                                    ToastUtils2.show(text)
                                } catch (e: Throwable) {
                                }
                            } else if (viewModel.friendIdText == UserSession.skyroamId) {
                                //  目标好友ID是自己, 提示无法购买自己
                                viewModel.friendIdError.value = true
                                try {
                                    ToastUtils2.ensureInit()
                                    val text: CharSequence = try {
                                        ToastUtils2.context.resources.getText(R.string.velmevia_buy_friend_not_self)
                                    } catch (e: Resources.NotFoundException) {
                                        R.string.velmevia_buy_friend_not_self.toString()
                                    }
                                    ToastUtils2.show(text)
                                } catch (e: Throwable) {
                                }
                            } else {
                                //  正常购买流程
                                viewModel.friendIdError.value = false
                                val vm = viewModel
                                // This return skips the friendInput post below, so that post runs
                                // only after one of the two error branches.
                                vm.launch(PayViewModelTask(vm, null, 0), true)
                                return
                            }
                            val binding = binding
                            // After either error toast, a BindingAction is posted to friendInput,
                            // so it runs from the view's message queue once the current click has
                            // finished.
                            binding.friendInput.post(BindingAction(binding, 0))
                            return
                        } else {
                            //  正常购买流程
                            viewModel.pay(
                                activityId,
                                activityType ?: "BUY",
                                mPayType,
                                binding.emailInput.text.toString().trim(),
                            )
                        }
                        // Every path that reaches here has already paid or shown an error, and
                        // this return keeps the unavailable event below from firing.
                        return
                    }
                }
                // Reached only when payment is unavailable or there is no network, so observers of
                // payUnavailableEvent can react.
                viewModel.payUnavailableEvent.value = Unit
            }

            1 -> with(activity) {
                val c = viewModel.selectedCoupon
                val couponCode = c?.couponCode
                // The selected coupon's code, or null when none is chosen, is posted as event 4
                // paired with the result of couponUse.d().
                Router.events.post(4, Pair(couponCode, viewModel.couponUse.d()))
            }

            else -> with(activity) {
                val item = viewModel.bannerAd.d() as Advertisement?
                if (item != null) {
                    val type = item.landingPageType
                    // The deep link opens only when the ad has both a landing URL and a landing
                    // type; otherwise its name and description are shown in a dialog with a single
                    // exit button.
                    if (item.landingPageUrl != null && type != null) {
                        openDeeplink(this, item)
                    } else {
                        alertDialog().run {
                            title(item.advertisementName ?: "")
                            message(item.description ?: "")
                            neutralButton(R.string.action_exit, null)
                            show()
                        }
                    }
                    // The click is reported in both cases, with a missing position or ad id sent
                    // as 0 and a missing name as an empty string.
                    PayEvents.reportAdClick(
                        item.marketingPositionId?.toLong() ?: 0L,
                        item.id?.toLong() ?: 0L,
                        item.advertisementName ?: "",
                        false
                    )
                }
            }
        }
    }
}
