/*
 * Handles the password-reset screen's observed values and callbacks, with kind choosing the
 * handler. Kind 0 consumes a one-shot result event whose Pair holds a step code and a success
 * flag, then navigates, toasts, reports analytics or finishes the activity. The other kinds apply
 * a country selection, drive a lazily created loading dialog, confirm a captcha resend by flipping
 * resendToggle, and supply the view-model state as the animated content key. Every branch except
 * the last returns Unit, so the Any? return type matters only there.
 */
package app.account.ui

import android.app.Activity
import android.content.Intent
import app.account2.LoadStatus
import app.support2.ToastUtils2
import workmanager.UiUtils
import com.welnorix.geniex.R
import com.welnorix.geniex.account.ResetPasswordActivity
import app.events.Analytics
import app.events.BooleanState
import android.content.res.Resources

internal class ResetPasswordEventHandler(
    private val kind: Int,
    private val activity: ResetPasswordActivity,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val activity = this.activity
        when (kind) {
            0 -> {
                // A null event, or a consume() that yields null, skips all handling and still
                // returns Unit.
                val event = p1 as BooleanState?
                val flags = ResetPasswordActivity.NO_FLAGS
                (event?.consume() as Pair<*, *>?)?.let { pair ->
                    val success = pair.second
                    // The first element must be a Number, or the cast throws.
                    val code = (pair.first as Number).toInt()
                    // Codes 3, 4, 5 and 7 are handled. Any other code is ignored, and its second
                    // element is never cast to Boolean.
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                if (code == 7) {
                                    // For code 7 on success, the app toasts, posts "pass" and
                                    // finishes without setting a result.
                                    if (success as Boolean) {
                                        kotlin.runCatching {
                                            ToastUtils2.prepare()
                                            val text: CharSequence = try {
                                                ToastUtils2.context.resources.getText(R.string.change_password_success)
                                            } catch (e: Resources.NotFoundException) {
                                                R.string.change_password_success.toString()
                                            }
                                            ToastUtils2.show(text)
                                        }
                                        Analytics.instance.post("pass", true)
                                        activity.finish()
                                    }
                                }
                            } else {
                                // For code 5 on success, it does the same as code 7 but also
                                // returns RESULT_OK with the password in the "pwd" extra.
                                if (success as Boolean) {
                                    kotlin.runCatching {
                                        ToastUtils2.prepare()
                                        val text: CharSequence = try {
                                            ToastUtils2.context.resources.getText(R.string.change_password_success)
                                        } catch (e: Resources.NotFoundException) {
                                            R.string.change_password_success.toString()
                                        }
                                        ToastUtils2.show(text)
                                    }
                                    Analytics.instance.post("pass", true)
                                    val intent = Intent()
                                    // activity.password is read at this moment, so the caller
                                    // receives whatever value the activity holds when the event
                                    // arrives.
                                    intent.putExtra("pwd", activity.password)
                                    activity.setResult(Activity.RESULT_OK, intent)
                                    activity.finish()
                                }
                            }
                        } else {
                            if (success as Boolean) {
                                // Code 4 advances to the new-password step (LoginRoute) only on success.
                                activity.viewModel().navigate(LoginRoute.instance)
                            }
                        }
                    } else {
                        // The route check stops a repeated code 3 success from pushing
                        // ForgetPasswordRoute again when it is already the current route.
                        if (success as Boolean && activity.viewModel().routeState.value !is ForgetPasswordRoute) {
                            activity.viewModel().navigate(ForgetPasswordRoute())
                        }
                    }
                }
                return Unit
            }
            1 -> {
                p1 as String
                val flags = ResetPasswordActivity.NO_FLAGS
                activity.viewModel().onCountrySelected(p1)
                return Unit
            }
            2 -> {
                p1 as LoadStatus
                val flags = ResetPasswordActivity.NO_FLAGS
                if (p1.loading) {
                    // The dialog is created once, on the first loading status, and reused for
                    // later ones.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = UiUtils.createLoadingDialog(activity, null)
                    }
                    activity.loadingDialog?.show()
                } else {
                    activity.loadingDialog?.dismiss()
                    // showMessage is called with false each time loading ends.
                    p1.showMessage(false)
                }
                return Unit
            }
            3 -> {
                val resendToggle = activity.resendToggle
                p1 as Boolean
                val flags = ResetPasswordActivity.NO_FLAGS
                if (p1) {
                    kotlin.runCatching {
                        ToastUtils2.prepare()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.resend_success)
                        } catch (e: Resources.NotFoundException) {
                            R.string.resend_success.toString()
                        }
                        ToastUtils2.show(text)
                    }
                    // Inverting the value guarantees a change on every successful resend, so
                    // observers react even to back-to-back resends. A false result changes
                    // nothing.
                    resendToggle.value = !(resendToggle.value)
                }
                return Unit
            }
            else -> {
                p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
                val flags = ResetPasswordActivity.NO_FLAGS
                // The receiver scope is not used. The returned state becomes this lambda's result
                // for the animated content.
                return activity.viewModel().state
            }
        }
    }
}
