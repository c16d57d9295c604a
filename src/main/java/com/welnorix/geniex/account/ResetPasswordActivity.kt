package com.welnorix.geniex.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelLazy
import app.account.ui.AuthViewModel
import app.account.ui.EditFieldViewModel
import app.account.ui.ResetPasswordContent
import app.account.ui.ResetPasswordEventHandler
import app.account.ui.ResetPasswordViewModelSource
import com.welnorix.geniex.core.BaseActivity

/**
 * Resets or changes the login password (route /account/password/change): phone, SMS code and the
 * new password, step by step, drawn by ResetPasswordContent. The extra "ekrt" tells where the
 * user came from; a finished reset returns RESULT_OK with the new password.
 */
class ResetPasswordActivity : BaseActivity() {

    /** The form and its current step; ResetPasswordViewModelSource ids 1, 0 and 2. */
    @JvmField
    val resetViewModelLazy: Lazy<EditFieldViewModel> = ViewModelLazy(
        EditFieldViewModel::class,
        ResetPasswordViewModelSource(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        ResetPasswordViewModelSource(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ResetPasswordViewModelSource(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** The requests (SMS code, reset, log in); ids 4, 3 and 5. */
    @JvmField
    val authViewModelLazy: Lazy<AuthViewModel> = ViewModelLazy(
        AuthViewModel::class,
        ResetPasswordViewModelSource(this, 4) as () -> androidx.lifecycle.ViewModelStore,
        ResetPasswordViewModelSource(this, 3) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ResetPasswordViewModelSource(this, 5) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** Where the screen was opened from (extra "ekrt"), e.g. "rtbc" from the login screen. */
    var source: String = ""

    val mode: String
        get() = source

    /** The new password, handed back to the caller when the reset is done. */
    var password: String = ""

    var loadingDialog: AlertDialog? = null

    /** Flipped on every code that was sent again, so the countdown starts over. */
    val resendToggle = mutableStateOf(false)

    fun getResetViewModel(): EditFieldViewModel = resetViewModelLazy.value

    fun viewModel(): EditFieldViewModel = resetViewModelLazy.value

    /** The requests, under the name the reset steps read them by (DeferredActions kind 14). */
    fun resetViewModel(): AuthViewModel = authViewModelLazy.value

    /** The form, under the name the reset steps read it by. */
    fun formViewModel(): EditFieldViewModel = resetViewModelLazy.value

    fun getAuthViewModel(): AuthViewModel = authViewModelLazy.value

    fun authViewModel(): AuthViewModel = authViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("ekrt") ?: ""
        // The log-in page hands over the phone ("eka") and country code ("ekc") it sent the code to.
        intent.getStringExtra("eka")?.let { getResetViewModel().onPhoneChange(it) }
        intent.getStringExtra("ekc")?.let { getResetViewModel().onCountrySelected(it) }
        // The requests' outcomes (ResetPasswordEventHandler): 0 the step events (code sent, code
        // checked, password set), 2 the loading state, 3 a code sent again.
        val requests = authViewModel()
        requests.events.observe(this) { ResetPasswordEventHandler(0, this).invoke(it) }
        requests.loginState.observe(this) { ResetPasswordEventHandler(2, this).invoke(it) }
        requests.toastMessage.observe(this) { ResetPasswordEventHandler(3, this).invoke(it) }
        val content = ResetPasswordContent(this, 0)
        setContent { content.invoke(currentComposer, 0) }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
