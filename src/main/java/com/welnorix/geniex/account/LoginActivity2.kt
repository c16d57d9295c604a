/*
 * Signs a user in with an account and password, with a country code shown as a selectable prefix,
 * and turns server errors into follow-up flows. onCreate wires the inputs, the country-code picker
 * and the policy links, then observes three streams from AccountViewModel: request state, captcha
 * sent and login success. A wrong-password error offers a captcha login, and a need-register error
 * sends a registration captcha. The captchaPending flag is set before a captcha is sent and tells
 * the captcha observer which captcha screen to open. After login success, and on every resume
 * while the session is logged in, navigateAfterLogin picks the next route and finishes.
 */
package com.welnorix.geniex.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.commonui.widget.CommonDialog
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.bus.EventBus
import com.welnorix.geniex.core.widget.hideView
import com.welnorix.geniex.core.widget.initToolbar
import com.welnorix.geniex.core.widget.makeVisible
import com.welnorix.geniex.vsim.VsimManager

import ah.AccountViewModel
import ah.DimenRes
import ah.StringRes
import ch.ActivityLoginBinding
import e8.RouteNavigator
import kotlinx.coroutines.launch
import pg.ColorRes
import pg.ErrorCodes
import pi.Analytics
import pi.NetworkChecker
import pi.PasswordValidator
import pi.ToastHelper
import rh.DrawableRes
import rh.IdRes
import rh.SessionManager
import sh.AccountStore
import ug.DrawableFactory
import ug.click
import xh.AppConfig

/**
 * Registered under this path so RouteNavigator can open it; callers may pass the forConnect,
 * fromHome and jumpRouter extras read in onCreate.
 */
@Route(
    path = "/account/login"
)
class LoginActivity2 : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * When true, the toolbar is hidden and a successful login returns to the main route with
     * FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP.
     */
    private var fromHome = false
    /**
     * When true and jumpRouter is empty, a successful login posts the act_connect event instead of
     * navigating.
     */
    private var forConnect: Boolean = false
    /**
     * True only while a captcha-login send started from the wrong-password dialog is pending;
     * register() resets it so the next captcha confirmation opens the registration screen.
     */
    private var captchaPending = false
    /**
     * Route opened after login; a non-empty value takes precedence over fromHome and forConnect.
     */
    private var jumpRouter: String? = null

    private val viewModel: AccountViewModel by viewModels()
    /**
     * Sent with every login, captcha and password-reset request, and shown as the account field's
     * prefix; onCreate sets it and the picker replaces it.
     */
    private var countryCode = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(this@LoginActivity2, displayHome = true, centered = false)
        // A missing extras bundle or missing key gives false for both flags and null for
        // jumpRouter.
        forConnect = intent.extras?.getBoolean("forConnect") ?: false
        fromHome = intent.extras?.getBoolean("fromHome") ?: false
        jumpRouter = intent.extras?.getString("jumpRouter")
        findViewById<Toolbar>(IdRes.toolbar)?.run {
            visibility = if (fromHome) View.GONE else View.VISIBLE
        }

        // Both buttons need a device token and a ready AppConfig; otherwise they only show the
        // not-ready toast. The click is tracked in either case.
        binding.resetPassword.click {
            if (TextUtils.isEmpty(AccountStore.getInstance().getDeviceToken())
                || !AppConfig.getInstance().isReady()
            ) {
                ToastHelper.show(ErrorCodes.service_not_ready)
            } else {
                openForgetPassword()
            }
            Analytics.getInstance().trackClick("SignIn", "forgetpassword")
        }
        binding.done.click {
            if (TextUtils.isEmpty(AccountStore.getInstance().getDeviceToken())
                || !AppConfig.getInstance().isReady()
            ) {
                ToastHelper.show(ErrorCodes.service_not_ready)
            } else {
                login()
            }
            Analytics.getInstance().trackClick("SignIn", "done")
        }

        // Any edit to either field recomputes whether Done is enabled.
        binding.account.addTextChangedListener(inputWatcher)
        binding.password.addTextChangedListener(inputWatcher)

        binding.account.requestFocus()
        // Toggling privacy re-evaluates Done, but updateDoneButton does not read the checkbox; its
        // state is checked only when registering.
        binding.privacy.setOnCheckedChangeListener { _, _ -> updateDoneButton() }

        // Falls back to the stored default when no last code was saved. For example, an empty last
        // code and a default of "+1" give the prefix "+1".
        countryCode = AppConfig.getInstance().getLastCountryCode()
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = AccountStore.getInstance().getDefaultCountryCode()
        }
        binding.accountLayout.prefixText = countryCode
        // The prefix view is stretched to the field's height and centred so the dropdown icon
        // lines up with the input, and tapping it opens the picker.
        binding.accountLayout.getPrefixTextView().run {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                getDrawable(DrawableRes.ic_dropdown), null
            )
            compoundDrawablePadding = resources.getDimensionPixelSize(DimenRes.prefix_drawable_padding)
            click {
                CcSelectDialog(this@LoginActivity2)
                    .select(countryCode)
                    .setOnSelectListener(object : CcSelectDialog.OnSelectListener {
                        // Updates both the field and the visible prefix so later requests use the
                        // new code.
                        override fun onSelect(select: String) {
                            countryCode = select
                            binding.accountLayout.prefixText = countryCode
                        }
                    }).showDialog()
            }
        }
        applyPolicyLinks(getString(StringRes.account_privacy), binding.privacy)

        // A remembered account is prefilled and focus moves to the password, so the user types
        // only the password.
        if (TextUtils.isEmpty(AppConfig.getInstance().getLastAccount())) {
            binding.account.requestFocus()
        } else {
            binding.account.setText(AppConfig.getInstance().getLastAccount())
            binding.password.requestFocus()
        }

        if (SessionManager.getInstance().isImeiGiftAvailable()) {
            // A background is applied only when none is set, so a background from the layout is
            // kept.
            if (binding.llImeiSignGift.background == null) {
                binding.llImeiSignGift.background = DrawableFactory.roundRect(
                    Color.parseColor("#272422"),
                    2f
                )
            }
            binding.llImeiSignGift.makeVisible()
        } else {
            binding.llImeiSignGift.hideView()
        }

        viewModel.captchaSent().observe(this) {
            // Only a true emission acts. The flag is cleared after a captcha login so a later send
            // defaults to registration.
            if (!it) return@observe
            if (captchaPending) {
                openCaptchaLogin()
                captchaPending = false
            } else {
                openCaptchaRegister()
            }
        }

        viewModel.requestState().observe(this) {
            // Errors are handled only after loading ends, which also restores the Done button.
            binding.done.setLoading(it.isLoading())
            if (!it.isLoading()) {
                when (it.error()?.code()) {
                    110472446 -> showWrongPasswordDialog()// wrong password
                    113058447 -> { // need register
                        // Registration runs only with the privacy box checked; otherwise the user
                        // is told to check it.
                        if (binding.privacy.isChecked)
                            register()
                        else ToastHelper.show(StringRes.privacy_unchecked)
                    }
                    else -> it.showError(false)
                }
            }
        }

        viewModel.loginSuccess().observe(this) {
            // RESULT_OK is set before navigating so a caller started for a result sees success
            // once finish runs.
            setResult(Activity.RESULT_OK)
            navigateAfterLogin()
        }

        Analytics.getInstance().trackPageStart("SignIn")
    }

    private fun openCaptchaLogin() {
        openCaptcha("captchaLogin")
    }

    private fun openCaptchaRegister() {
        openCaptcha("firstRegister")
    }

    /**
     * The captcha screen is opened with request code 1011 and receives the trimmed account,
     * country code, operator and trimmed password.
     */
    private fun openCaptcha(operator: String) {
        RouteNavigator.getInstance().build("/account/captcha")
            .withString("account", binding.account.text.toString().trim())
            .withString("cc", countryCode)
            .withString("operator", operator)
            .withString("password", binding.password.text.toString().trim())
            .navigation(this, 1011)
    }

    /**
     * Pre-fills the reset screen with the current trimmed account and the selected country code.
     */
    private fun openForgetPassword() {
        // forget password
        RouteNavigator.getInstance().build("/account/password/forget")
            .withString("account", binding.account.text.toString().trim())
            .withString("cc", countryCode)
            .navigation(this)
    }

    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateDoneButton()
        }
    }

    private fun updateDoneButton() {
        // The account is trimmed before validation but the password is validated as typed,
        // matching what login() sends.
        val hasAccount = viewModel
            .isAccountValid(binding.account.text.toString().trim())
        binding.done.setEnabled(
            hasAccount && PasswordValidator.isValid(
                binding.password.text.toString()
            )
        )
    }

    private fun login() {
        val account: String = binding.account.text.toString().trim()
        // The account and code are saved before the network check, so even an offline attempt is
        // remembered for the next prefill.
        AppConfig.getInstance().saveLastAccount(account, countryCode)
        if (!NetworkChecker.isAvailable(this)) {
            ToastHelper.show(ErrorCodes.network_error)
            return
        }
        viewModel.login(account, countryCode, binding.password.text.toString())

        // The VSIM connect runs in lifecycleScope without waiting for it, so the login request
        // does not wait on it, and the coroutine is cancelled if the activity is destroyed.
        if (!VsimManager.getInstance().isConnected()) {
            lifecycleScope.launch {
                VsimManager.getInstance().connect()
            }
        }
    }

    private fun register() {
        if (binding.privacy.isChecked) {
            val account = binding.account.text.toString().trim()
            // When a captcha cannot be sent now, the registration captcha screen opens directly
            // without sending a new one.
            if (viewModel.canSendCaptcha(
                    account,
                    countryCode, "firstRegister"
                )
            ) {
                // Cleared so the captcha-sent observer routes to registration, not captcha login.
                captchaPending = false
                viewModel.sendCaptcha(
                    account,
                    "firstRegister",
                    countryCode
                )
                if (!VsimManager.getInstance().isConnected()) {
                    lifecycleScope.launch {
                        VsimManager.getInstance().connect()
                    }
                }
            } else {
                openCaptchaRegister()
            }
        } else {
            ToastHelper.show(StringRes.privacy_unchecked)
        }
    }

    private fun navigateAfterLogin() {
        // Does nothing unless the session is logged in, so calling it from onResume is harmless
        // before login. In each logged-in case the activity finishes.
        if (SessionManager.getInstance().isLoggedIn()) {
            if(!TextUtils.isEmpty(jumpRouter)){
                // The non-null assertion holds because isEmpty has just returned false for
                // jumpRouter.
                RouteNavigator.getInstance().build(jumpRouter!!).navigation()
            }else if (fromHome) {
                RouteNavigator.getInstance().build("/app/main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this)
            } else if (forConnect) {
                EventBus.getInstance().post("act_connect", true)
            }
            finish()
        }
    }

    /**
     * Offers sign-in by captcha after a wrong password; the choice and the dialog display are
     * tracked.
     */
    private fun showWrongPasswordDialog() {
        val dialog = CommonDialog(this)
        // positive: sign in with a captcha
        // negative: close
        dialog.setup(
                getString(StringRes.wrong_password_dialog_title),
                getString(StringRes.wrong_password_dialog_content),
                getString(StringRes.wrong_password_dialog_positive),
                { _, _ ->
                    if (viewModel.canSendCaptcha(
                            binding.account.text.toString().trim(),
                            countryCode,
                            "captchaLogin"
                        )
                    ) {
                        // Set before sending so the captcha-sent observer opens the captcha login
                        // screen, not registration.
                        captchaPending = true
                        viewModel.sendCaptcha(
                            binding.account.text.toString().trim(),
                            "captchaLogin",
                            countryCode
                        )
                    } else openCaptchaLogin()
                    Analytics.getInstance().trackDialogClick("SignIn Captcha", "open")
                },
                getString(StringRes.wrong_password_dialog_negative),
                { _, _ ->
                    Analytics.getInstance().trackDialogClick("SignIn Captcha", "close")
                }
            )
        dialog.show()
        Analytics.getInstance().trackDialogShow("SignIn Captcha")
    }

    override fun finish() {
        // Hides the keyboard through the account field's window token before the window goes away.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.account.windowToken, 0)
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Finishes right away if a logged-in session already exists when the screen returns to the
        // foreground.
        navigateAfterLogin()
    }

    override fun onDestroy() {
        // Drops the spannable, whose click spans hold this TextView, and the link movement method
        // before the activity is destroyed.
        binding.privacy.text = null
        binding.privacy.movementMethod = null
        Analytics.getInstance().trackPageEnd("SignIn")
        super.onDestroy()
    }

    companion object {
        /**
         * Makes the terms and privacy hint phrases inside value clickable and coloured. For
         * example, if the terms hint is 6 characters long and starts at index 10, its three spans
         * cover indices 10 to 16.
         */
        fun applyPolicyLinks(value: String, textView: TextView) {
            val term = textView.context.getString(StringRes.account_service_hint)
            val policy = textView.context.getString(StringRes.account_privacy_hint)
            // A hint that is not found gives -1, which is clamped to 0, so its spans then start at
            // the beginning of value.
            val termStart = value.indexOf(term).let { if (it < 0) 0 else it }
            val privacyStart = value.indexOf(policy).let { if (it < 0) 0 else it }

            val spannable = SpannableStringBuilder.valueOf(value)
            // terms & condition
            try {
                // Flags of 0 are passed for every span.
                spannable.setSpan(TermsSpan(term, textView), termStart, termStart + term.length, 0)
                spannable.setSpan(
                    ForegroundColorSpan(textView.context.getColor(ColorRes.link_text)),
                    termStart,
                    termStart + term.length,
                    0
                )
                // A transparent background is added over each link range.
                spannable.setSpan(
                    BackgroundColorSpan(textView.context.getColor(android.R.color.transparent)),
                    termStart,
                    termStart + term.length,
                    0
                )
                // policy
                spannable.setSpan(
                    PrivacySpan(
                        policy,
                        textView
                    ), privacyStart, privacyStart + policy.length, 0
                )
                spannable.setSpan(
                    ForegroundColorSpan(textView.context.getColor(ColorRes.link_text)),
                    privacyStart,
                    privacyStart + policy.length,
                    0
                )
                spannable.setSpan(
                    BackgroundColorSpan(textView.context.getColor(android.R.color.transparent)),
                    privacyStart,
                    privacyStart + policy.length,
                    0
                )
            } catch (t: Exception) {
            }
            textView.text = spannable
            // LinkMovementMethod is what makes taps reach the ClickableSpans.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        private class TermsSpan(val title: String, val textView: TextView) : ClickableSpan() {
            override fun onClick(view: View) {
                // Uses the session's country, or the account store's when that is empty, as the c
                // query parameter of the terms page.
                val url = SessionManager.getInstance().getCountry().ifEmpty { AccountStore.getInstance().getCountry() }
                // Opens the in-app web route with the hint text as the title and dark mode on.
                RouteNavigator.getInstance().build("/shop/web")
                    .withString("url", "https://policy.vendor.example/termsOfServiceV2-dark.html?c=${url}")
                    .withString("title", title)
                    .withBoolean("dark", true)
                    .navigation(textView.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the underline is removed; the link colour comes from the
                // ForegroundColorSpan.
                ds.isUnderlineText = false
            }
        }

        private class PrivacySpan(val title: String, val textView: TextView) : ClickableSpan() {
            override fun onClick(view: View) {
                // Same country fallback as TermsSpan; the page URL also carries id=privacyPolicy.
                val url = SessionManager.getInstance().getCountry().ifEmpty { AccountStore.getInstance().getCountry() }
                RouteNavigator.getInstance().build("/shop/web")
                    .withString("url", "https://policy.vendor.example/termsOfServiceV2-dark.html?id=privacyPolicy&c=${url}")
                    .withString("title", title)
                    .withBoolean("dark", true)
                    .navigation(textView.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Leaves the other paint settings unchanged so the colour span applies.
                ds.isUnderlineText = false
            }
        }
    }
}
