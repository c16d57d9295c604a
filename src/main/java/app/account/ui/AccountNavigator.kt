/*
 * Drives the account screen's navigation and dialogs from an activity, two view models and the
 * launch intent's extras. The init block observes loginState to show or dismiss one shared loading
 * dialog and to react to error codes. It also observes events, whose Int/Boolean pairs lead to the
 * sign-in exit, the captcha or first-register step, or the password-change screen. Public actions
 * send login, code and reset requests through AuthViewModel, and routeAfterSignIn closes the
 * activity once the session is signed in. passwordChangeLaunched links openPasswordChange to
 * needsRefresh and refresh, which reset the form when the user comes back.
 */
package app.account.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account.RegionResolver
import app.account.SyncTask
import app.common.Event
import app.coroutine3.AuthScreens
import app.startup.StartupCoroutine
import app.balance.BalanceDialogListener
import app.balance.DialogClickHandler
import app.device.telemetry.SimController
import app.dialog.LoadingDialogs
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.traffic.ShortcutHelper
import app.util3.ShopHeaderHelper
import app.util3.createStore
import com.welnorix.geniex.R
import kotlinx.coroutines.launch

class AccountNavigator(
    val activity: AppCompatActivity,
    val uiModel: InputViewModel,
    val accountViewModel: AuthViewModel,
) {
    init {
        activity.intent.extras?.getBoolean("forConnect")
    }

    /**
     * Both extras are read once at construction. A missing fromHome gives false, and a missing
     * jumpRouter gives null, which routeAfterSignIn treats like an empty route.
     */
    val fromHome: Boolean = activity.intent.extras?.getBoolean("fromHome") ?: false
    val jumpRouter: String? = activity.intent.extras?.getString("jumpRouter")
    /**
     * Created on the first loading state and reused afterwards, so repeated loading states show
     * the same dialog instead of stacking new ones.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Set by openPasswordChange even when starting the activity fails, and cleared only by
     * refresh.
     */
    var passwordChangeLaunched: Boolean = false

    init {
        accountViewModel.loginState.observe(activity) { status ->
            val errorNs = status.err
            // Any value other than true falls to the else branch, which dismisses the dialog
            // before the error is handled.
            when (status.loading) {
                true -> {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogs.create(activity, null, 14)
                    }
                    loadingDialog?.show()
                }
                else -> {
                    loadingDialog?.dismiss()
                    when {
                        // Wrong password: offer the password dialog
                        errorNs?.errorCode == 110472446 -> {
                            val builder = activity.createStore()
                            builder.setTitleRes(R.string.wrong_password_dialog_title)
                            builder.setMessageRes(R.string.wrong_password_dialog_content)
                            builder.setPositiveButton(
                                R.string.wrong_password_dialog_positive,
                                DialogClickHandler(8, this@AccountNavigator)
                            )
                            builder.setNegativeButton(
                                R.string.wrong_password_dialog_negative,
                                BalanceDialogListener(6)
                            )
                            builder.createAndShowDialog()
                        }

                        // Starts the first-registration flow once the privacy terms are accepted
                        errorNs?.errorCode == 113058447 -> {
                            // A code is sent only while passwordMatchedFlow is true. Otherwise the
                            // without_privacy toast shows and no request is made.
                            if (uiModel.passwordMatchedFlow.value) {
                                val passwordValue = uiModel.getPasswordInput()
                                val confirmValue = uiModel.getConfirmPasswordInput()
                                // canSendCaptcha decides between sending a new code and moving the
                                // form straight to the first-register step with no request.
                                if (AuthViewModel.canSendCaptcha(
                                        passwordValue, confirmValue, "firstRegister"
                                    )
                                ) {
                                    AuthViewModel.sendCaptcha(
                                        accountViewModel,
                                        uiModel.getPasswordInput(),
                                        "firstRegister",
                                        uiModel.getConfirmPasswordInput()
                                    )
                                    val simSlot = SimController.slotIndex
                                    // SyncTask is launched in the activity scope for every SIM
                                    // slot index except 1, the same slot check phoneLogin makes
                                    // before sending the vSIM message.
                                    if (simSlot != 1) {
                                        activity.lifecycleScope.launch(block = SyncTask(2, null, 22))
                                    }
                                } else {
                                    InputViewModel.updateStateDefault(uiModel, FirstRegisterEvent())
                                }
                            } else {
                                try {
                                    // ensureInit runs before ToastUtils2.context is read. If the
                                    // string resource is missing, the toast shows the resource id
                                    // as a decimal number, and any failure of the toast itself is
                                    // swallowed.
                                    ToastUtils2.ensureInit()
                                    ToastUtils2.show(
                                        try {
                                            ToastUtils2.context.resources.getText(R.string.without_privacy)
                                        } catch (ex: Resources.NotFoundException) {
                                            R.string.without_privacy.toString()
                                        }
                                    )
                                } catch (ignored: Throwable) {
                                }
                            }
                        }

                        else -> status.showMessage(false)
                    }
                }
            }
        }
        // Each event carries a Pair of a kind and a Boolean, and a kind acts only when the Boolean
        // is true. Kinds not listed here, such as the 4 that captchaRequest posts for a password
        // reset, are ignored.
        accountViewModel.events.observe(activity) { state ->
            if (state == null) {
                return@observe
            }
            // Content that was already handled comes back null and is skipped, so a re-observed
            // event does not navigate twice. Content that is not a Pair would fail this cast.
            val event = (state as Event).getContentIfNotHandled() as Pair<*, *>?
            if (event != null) {
                val enabled = event.second as Boolean
                when (event.first as Int) {
                    1 -> if (enabled) routeAfterSignIn()
                    // The screen check stops a repeated event from resetting a form that already
                    // shows that step.
                    2 -> if (enabled && uiModel.screenState.value !is CaptchaLoginEvent) {
                        InputViewModel.updateStateDefault(uiModel, CaptchaLoginEvent())
                    }

                    // Kind 3 comes from phoneLogin after a forgetPassword code has been sent.
                    3 -> if (enabled) openPasswordChange()
                    5 -> if (enabled) routeAfterSignIn()
                    6 -> if (enabled && uiModel.screenState.value !is FirstRegisterEvent) {
                        InputViewModel.updateStateDefault(uiModel, FirstRegisterEvent())
                    }
                }
            }
        }

    }

    /**
     * Acts only for a signed-in session. A non-empty jumpRouter opens its mapped screen, otherwise
     * a fromHome launch returns to the main screen, and in every signed-in case the activity then
     * closes.
     */
    fun routeAfterSignIn() {
        if (!UserSession.instance.loggedIn) {
            return
        }
        val targetRoute = jumpRouter

        if (!targetRoute.isNullOrEmpty()) {
            val app: Context = SupportNavigator.app
            // An unknown route throws here, outside the try below, so the activity is not
            // finished.
            val targetClass =
                SupportNavigator.map[targetRoute] ?: throw IllegalArgumentException("path not found")
            val deepLinkIntent = Intent(app, targetClass)
            try {
                // Start from the top activity when there is one, else from the application as a new task
                val context = ShopHeaderHelper.getInstance().getTopActivity()
                if (context == null) {
                    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because
                    // that context has no task of its own.
                    deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(deepLinkIntent)
                } else {
                    context.startActivity(deepLinkIntent)
                }
            } catch (ignored: Throwable) {
            }
        } else if (fromHome) {
            val app = SupportNavigator.app
            val mainClass =
                SupportNavigator.map["/app/main"] ?: throw IllegalArgumentException("path not found")
            val launchIntent = Intent(app, mainClass)
            // An existing main screen is brought back instead of stacked.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            try {
                activity.startActivity(launchIntent)
            } catch (ignored: Throwable) {
            }
        }
        // Runs even when starting the next screen failed, since those failures are swallowed
        // above.
        activity.finish()
    }

    /**
     * The checks run in order: an empty IMEI shows need_imei, an unsupported device shows
     * unsupport_msg, and only otherwise does the form move to the OTP step. The click is tracked
     * in all three cases.
     */
    fun startForgetPassword() {
        if (TextUtils.isEmpty(RegionResolver.getImei())) {
                try {
                    ToastUtils2.ensureInit()
                    ToastUtils2.show(
                        try {
                            ToastUtils2.context.resources.getText(R.string.need_imei)
                        } catch (ex: Resources.NotFoundException) {
                            R.string.need_imei.toString()
                        }
                    )
                } catch (ignored: Throwable) {
                }
            } else if (!ShortcutHelper.isSkyRoamSupported()) {
                try {
                    ToastUtils2.ensureInit()
                    ToastUtils2.show(
                        try {
                            ToastUtils2.context.resources.getText(R.string.unsupport_msg)
                        } catch (ex: Resources.NotFoundException) {
                            R.string.unsupport_msg.toString()
                        }
                    )
                } catch (ignored: Throwable) {
                }
            } else {
                InputViewModel.updateStateDefault(uiModel, OtpAuthEvent.INSTANCE)
            }

        EventTracker.trackElementClick(
            "SignIn",
            "forgetpassword",
        )
    }

    /**
     * Passes both typed values to the password-change screen as the ekc and eka extras. If the
     * route is missing, the lookup throws before the flag is set.
     */
    fun openPasswordChange() {
        val app = SupportNavigator.app
        val targetClass = SupportNavigator.map["/account/password/change"] ?: throw IllegalArgumentException("path not found")
            val transitionIntent = Intent(app, targetClass).apply {
                putExtra("ekrt", "rtbc")
                putExtra("ekc", uiModel.getConfirmPasswordInput())
                putExtra("eka", uiModel.getPasswordInput())
            }
            try {
                activity.startActivity(transitionIntent)
            } catch (ignored: Throwable) {
            }
            passwordChangeLaunched = true
    }

    fun submitLogin() {
        if (!NetworkState.hasInternet) {
                val noNetworkMsg = activity.getString(R.string.no_internet_message)
                try {
                    ToastUtils2.show(noNetworkMsg)
                } catch (ignored: Throwable) {
                }
                return
            }
            val account = uiModel.getPasswordInput()
            val confirmValue = uiModel.getConfirmPasswordInput()
            // messageFlow must hold a String here, or the cast throws before any request starts.
            val message = uiModel.messageFlow.value as String
            // Variant 1 selects phoneLogin's code sign-in, which calls login with the type
            // PHONE_CAPTCH and an empty second argument.
            accountViewModel.launchRequest({
                phoneLogin(
                    accountViewModel,
                    account,
                    confirmValue,
                    message,
                    1,
                )
            }, true)
    }

    /**
     * When canSendCaptcha allows it, a forgetPassword code is sent. Otherwise the password-change
     * screen opens at once without a new code.
     */
    fun submitPasswordReset() {
        val passwordValue = uiModel.getPasswordInput()
        val confirmValue = uiModel.getConfirmPasswordInput()
        if (AuthViewModel.canSendCaptcha(
                passwordValue, confirmValue, "forgetPassword"
            )
        ) {
            AuthViewModel.sendCaptcha(
                accountViewModel,
                uiModel.getPasswordInput(), "forgetPassword", uiModel.getConfirmPasswordInput()
            )
        } else {
            openPasswordChange()
        }
    }

    /** Set while the user is away on the password screen; the form starts over on return. */
    val needsRefresh: Boolean
        get() = passwordChangeLaunched

    /** Back from the password screen: the form shows its first step again; a user signed in by then goes on. */
    fun refresh() {
        // The flag is cleared first, so needsRefresh reads false while the form returns to Idle.
        // routeAfterSignIn then closes the screen only if the session is signed in.
        passwordChangeLaunched = false
        uiModel.updateState(AuthEvent.Idle)
        routeAfterSignIn()
    }

    // The login content calls these by name (BoundDispatchFunction kinds 2, 4 and 5).

    fun loginByCaptcha() = submitLogin()

    fun onForgetPassClick() = startForgetPassword()

    fun sendAndGotoCaptchaForResetPW() = submitPasswordReset()

    // The same navigator under the names the password sign-in step reads (login.SignInController).
    val host: AppCompatActivity get() = activity
    val form: InputViewModel get() = uiModel
    val viewModel: AuthViewModel get() = accountViewModel

    /** Password sign-in: the checks, the vSIM connection and the request run in startup kind 6. */
    fun loginByPassword() {
        // Returns at once. StartupCoroutine runs in the activity's lifecycleScope and is cancelled
        // with it when the activity is destroyed.
        activity.lifecycleScope.launch(block = StartupCoroutine(this, null, 6))
    }

    /** The country picker opens on the selected country code; the picked one replaces it. */
    fun showLoginLocalPickerDialog() {
        AuthScreens.showCountryPicker(activity, uiModel.selectedCountry(), LoginStateObserver(this, 2))
    }

    /**
     * Submits the SMS code typed for [operation] (the code step's event names it, "firstRegister"): the
     * code is checked with the typed phone, country code and password, and a first registration then
     * registers and signs in (captchaRequest).
     */
    fun verifyCaptcha(operation: String) {
        accountViewModel.verifyAndRegister(
            uiModel.account(), operation, uiModel.captcha.value, uiModel.countryCode(), uiModel.password.value
        )
    }
}
