/*
 * Turns parameterless UI actions on the password-reset screen into view-model and navigation
 * calls, with kind choosing the action. Two actions switch the route back and clear the typed
 * password. One opens a country picker, which feeds the chosen value back through
 * ResetPasswordEventHandler. The remaining kinds run the same captcha step. With a connection, it
 * sends a forgetPassword captcha when allowed and otherwise navigates straight to
 * ForgetPasswordRoute. Without a connection, it only toasts a no-internet message.
 */
package app.account.ui

import android.content.res.Resources
import app.animation.AnimationSpecs
import app.overlay.NetworkState
import app.support2.ToastUtils2
import app.coroutine3.AuthScreens
import com.welnorix.geniex.R
import com.welnorix.geniex.account.ResetPasswordActivity

/**
 * One instance per kind. kind 2 and every kind above 3 behave identically.
 */
internal class ResetPasswordActionHandler(
    private val kind: Int,
    private val activity: ResetPasswordActivity,
) : () -> Unit {
    override fun invoke() {
        val activity = this.activity
        when (kind) {
            0 -> {
                val flags = ResetPasswordActivity.NO_FLAGS
                // The route is changed before the password is cleared, so the old route never sees
                // the cleared field together with the new route.
                activity.viewModel().updateStateDefault(RegisterRoute.instance, AnimationSpecs.DEFAULT)
                activity.viewModel().passwordState.value = ""
            }
            1 -> {
                val flags = ResetPasswordActivity.NO_FLAGS
                // The picker is given the current phone. A selection goes to
                // ResetPasswordEventHandler kind 1, which calls onCountrySelected.
                AuthScreens.showCountryPicker(
                    activity,
                    activity.viewModel().phone,
                    app.account.ui.ResetPasswordEventHandler(1, activity),
                )
            }
            2 -> {
                val flags = ResetPasswordActivity.NO_FLAGS
                // The network check comes first, so offline taps never reach canSendCaptcha or
                // sendCaptcha.
                if (NetworkState.hasInternet) {
                    activity.authViewModel()
                    // canSendCaptcha decides between sending a new captcha and going to
                    // ForgetPasswordRoute without sending one.
                    if (AuthViewModel.canSendCaptcha(
                            activity.viewModel().areaCode,
                            activity.viewModel().phone,
                            "forgetPassword",
                        )
                    ) {
                        AuthViewModel.sendCaptcha(
                            activity.authViewModel(),
                            activity.viewModel().areaCode,
                            "forgetPassword",
                            activity.viewModel().phone,
                        )
                    } else {
                        activity.viewModel().navigate(ForgetPasswordRoute())
                    }
                } else {
                    kotlin.runCatching {
                        ToastUtils2.prepare()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.no_internet_message)
                        } catch (e: Resources.NotFoundException) {
                            // If the string resource is missing, the toast shows the resource id
                            // as decimal digits.
                            R.string.no_internet_message.toString()
                        }
                        ToastUtils2.show(text)
                    }
                }
            }
            3 -> {
                val flags = ResetPasswordActivity.NO_FLAGS
                activity.viewModel().updateStateDefault(
                    if (activity.mode == "rtbcnpi") LoginRoute() else RegisterRoute.instance,
                    AnimationSpecs.DEFAULT,
                )
                activity.viewModel().passwordState.value = ""
            }
            else -> {
                val flags = ResetPasswordActivity.NO_FLAGS
                // This is the same offline check and captcha decision as kind 2.
                if (NetworkState.hasInternet) {
                    activity.authViewModel()
                    if (AuthViewModel.canSendCaptcha(
                            activity.viewModel().areaCode,
                            activity.viewModel().phone,
                            "forgetPassword",
                        )
                    ) {
                        AuthViewModel.sendCaptcha(
                            activity.authViewModel(),
                            activity.viewModel().areaCode,
                            "forgetPassword",
                            activity.viewModel().phone,
                        )
                    } else {
                        activity.viewModel().navigate(ForgetPasswordRoute())
                    }
                } else {
                    kotlin.runCatching {
                        ToastUtils2.prepare()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.no_internet_message)
                        } catch (e: Resources.NotFoundException) {
                            R.string.no_internet_message.toString()
                        }
                        ToastUtils2.show(text)
                    }
                }
            }
        }
    }
}
