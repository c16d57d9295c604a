/*
 * Hosts the captcha verification screen for an account and closes itself when its inputs are
 * incomplete or when verification succeeds. onCreate fills the account, operator, country code and
 * password from the launch intent, with stored or detected fallbacks. Only when account, operator
 * and country code are all non-empty does it attach the AuthViewModel observers and show
 * CaptchaScreen, which receives the activity itself.
 */
package com.welnorix.geniex.account

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import app.account.RegionResolver
import app.account.ui.AuthViewModel
import app.account.ui.CaptchaCallback
import app.account2.loading
import app.account.ui.CaptchaScreen
import app.home.MmkvStore
import com.welnorix.geniex.core.BaseActivity

class CaptchaActivity2 : BaseActivity() {

    /**
     * Left empty when the intent has no "password" extra; it is a plain field, not Compose state.
     */
    @JvmField var password: String = ""

    @JvmField val countryCodeState = mutableStateOf("")

    @JvmField val accountState = mutableStateOf("")
    @JvmField val captchaState = mutableStateOf("")
    @JvmField val operatorState = mutableStateOf("")

    @get:JvmName("viewModelDelegate")
    private val viewModel: AuthViewModel by viewModels()
    @JvmField var alertDialog: AlertDialog? = null

    /**
     * Mirrors the view model's loading flag for the Compose screen in place of a dialog.
     */
    @JvmField val loadingState = mutableStateOf(false)

    fun getViewModel(): AuthViewModel {
        return viewModel
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val launchIntent = intent
        if (launchIntent != null) {
            // A missing "account" extra falls back to the phone number stored under "last_phone".
            accountState.value = launchIntent.getStringExtra("account") ?: MmkvStore.getInstance().getString("last_phone")
            operatorState.value = launchIntent.getStringExtra("operator") ?: ""
            // Fall back to the last used country code, then to the detected region
            var countryCode = launchIntent.getStringExtra("cc")
            // Only a null extra triggers the fallback, so an empty "cc" extra is kept and later
            // makes the screen finish.
            if (countryCode == null) {
                countryCode = MmkvStore.getInstance().getString("last_cc")
                if (countryCode.length == 0) {
                    countryCode = RegionResolver.instance.countryCode
                }
            }
            countryCodeState.value = countryCode
            password = launchIntent.getStringExtra("password") ?: ""
        }
        // If any of the three values is empty, no observer is attached and the activity finishes
        // without showing content.
        if (!TextUtils.isEmpty(accountState.value) && !TextUtils.isEmpty(operatorState.value) &&
            !TextUtils.isEmpty(countryCodeState.value)
        ) {
            getViewModel().message.observe(this) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
            // Closes only on a true verify result, handing the code back (CaptchaCallback 0). False keeps the screen
            // open for another try.
            getViewModel().verifyResult.observe(this) {
                if (it) {
                    CaptchaCallback(this, 0).invoke(it)
                }
            }
            getViewModel().loading.observe(this) {
                loadingState.value = it
            }
            setContent {
                CaptchaScreen(this)
            }
            // The return skips the finish call below once the screen is set up.
            return
        }
        finish()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
