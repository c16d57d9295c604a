/*
 * Lets a user change their password, either by entering the old one or through a forgot-password
 * path. Three fields share one watcher that enables submit. Submit compares the new and confirm
 * entries before handing the change to the view model. The forgot link leads to a captcha screen,
 * then a set-password screen, both returning through onActivityResult. Account, type and country
 * code come from intent extras and must all be non-empty before anything is wired. Both the
 * in-place change and the set-password result end in completePasswordChange, which posts to the
 * event bus and closes the screen.
 */
package com.welnorix.geniex.account

import accountbinding.ChangePassBinding
import accountmodel.AccountViewModel
import accountmodel.Messages
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import clicks.bind
import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.bus.EventBus
import com.welnorix.geniex.core.widget.initToolbar
import helpers.Analytics
import helpers.PasswordValidator
import helpers.ToastHelper
import routing.RouteNavigator

@Route(path = "/account/password/change")
class ChangePassActivity : BaseActivity() {

    private val viewModel: AccountViewModel by viewModels()

    /**
     * Filled from the extras in onCreate, and an empty value there closes the activity, so code
     * after that check may treat all three as set.
     */
    private var account: String = ""
    private var type: String = ""
    private var countryCode: String = ""

    private lateinit var binding: ChangePassBinding

    /**
     * All three password fields use this watcher, so editing any one rechecks all three, and
     * submit stays enabled only while each passes PasswordValidator.isValid. Whether the new and
     * confirm entries match is checked only on click, not here.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val newPassword = binding.etNewPassword.text.toString()
            val confirmPassword = binding.etConfirmPassword.text.toString()
            binding.submit.isEnabled = PasswordValidator.isValid(binding.etOldPassword.text.toString())
                    && PasswordValidator.isValid(newPassword)
                    && PasswordValidator.isValid(confirmPassword)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(this, true, false)

        // With no extras at all the empty defaults remain, and getString with a default also gives
        // empty for an absent key, so either case reaches the check below.
        intent?.extras?.let {
            account = it.getString("account", "")
            type = it.getString("type", "")
            countryCode = it.getString("cc", "")
        }
        // Returning right after finish skips every listener, observer and the analytics page
        // start, so none of them run for a screen opened without account details.
        if (TextUtils.isEmpty(account)
            || TextUtils.isEmpty(type)
            || TextUtils.isEmpty(countryCode)
        ) {
            finish()
            return
        }

        binding.etOldPassword.requestFocus()
        binding.etOldPassword.addTextChangedListener(inputWatcher)
        binding.etNewPassword.addTextChangedListener(inputWatcher)
        binding.etConfirmPassword.addTextChangedListener(inputWatcher)

        binding.submit.bind {
            val oldPassword = binding.etOldPassword.text.toString()
            val newPassword = binding.etNewPassword.text.toString()
            val confirmPassword = binding.etConfirmPassword.text.toString()
            // A mismatch only shows a toast and sends nothing, while a match passes the old and
            // new values to the view model. Success is acted on by the passwordChangedEvent
            // observer below.
            if (newPassword != confirmPassword) {
                ToastHelper.show(Messages.PASSWORDS_DIFFER)
            } else {
                viewModel.changePassword(oldPassword, newPassword)
            }
        }

        binding.forgot.bind {
            if (viewModel.isCaptchaRequired(account, countryCode, "forgetPassword")) {
                viewModel.sendVerificationCode(
                    account,
                    "forgetPassword",
                    countryCode
                )
            } else {
                openCaptcha()
            }
        }

        // These observers follow this activity's lifecycle, and only a true value triggers an
        // action, so false emissions are ignored.
        viewModel.openCaptchaEvent().observe(this) {
            if (it) {
                openCaptcha()
            }
        }
        viewModel.passwordChangedEvent().observe(this) {
            if (it) {
                completePasswordChange()
            }
        }
        viewModel.loginResult().observe(this) {
            binding.submit.setLoading(it.isSuccess)
            if (!it.isSuccess) {
                it.showError(false)
            }
        }
        Analytics.get()
            .onPageStart("ChangePassword")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled captcha or set-password screen leaves this
        // screen open. A captcha result with null data does nothing, otherwise its code extra, or
        // empty if absent, goes on to the set-password route.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTCHA) {
                data?.let {
                    RouteNavigator.get().build("/account/password/set")
                        .withString("type", "PHONE")
                        .withString("account", account)
                        .withString("cc", countryCode)
                        .withString("operator", "forgetPassword")
                        .withString("code", it.getStringExtra("code") ?: "")
                        .navigation(this@ChangePassActivity, REQUEST_SET_NEW_PASSWORD)
                }
            } else if (requestCode == REQUEST_SET_NEW_PASSWORD) {
                completePasswordChange()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.get()
            .onPageEnd("ChangePassword")
    }

    private fun openCaptcha() {
        RouteNavigator.get().build("/account/captcha")
            .withString("account", account)
            .withString("cc", countryCode)
            .withString("operator", "forgetPassword")
            .navigation(this, REQUEST_CAPTCHA)
    }

    /**
     * Runs as a toast, then a bus post of true under the key pass, then finish, and must be last
     * because the activity closes.
     */
    private fun completePasswordChange() {
        ToastHelper.show(Messages.PASSWORD_CHANGED)
        EventBus.get().post("pass", true)
        finish()
    }

    companion object {
        /**
         * The two codes must differ so onActivityResult can tell the captcha result from the
         * set-password result.
         */
        private const val REQUEST_CAPTCHA = 1011
        private const val REQUEST_SET_NEW_PASSWORD = 1021
    }
}
