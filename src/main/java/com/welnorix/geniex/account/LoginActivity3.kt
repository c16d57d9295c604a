package com.welnorix.geniex.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import app.account.ui.AccountNavigator
import app.account.ui.AuthViewModel
import app.account.ui.InputViewModel
import app.account.ui.LoginScreenContent3
import app.account.ui.LoginViewModelSource
import com.welnorix.geniex.core.BaseActivity

/**
 * The full-screen login (route /account/login): phone and password, SMS code, first registration
 * and the way into a password reset, drawn by LoginScreenContent3 and driven by AccountNavigator.
 */
class LoginActivity3 : BaseActivity() {

    /** The form's state; LoginViewModelSource ids 1, 0 and 2 give its store, factory and extras. */
    @JvmField
    val viewModel: Lazy<InputViewModel> = ViewModelLazy(
        InputViewModel::class,
        LoginViewModelSource(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        LoginViewModelSource(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        LoginViewModelSource(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** The requests (log in, register, SMS codes); ids 4, 3 and 5. */
    @JvmField
    val authViewModel: Lazy<AuthViewModel> = ViewModelLazy(
        AuthViewModel::class,
        LoginViewModelSource(this, 4) as () -> androidx.lifecycle.ViewModelStore,
        LoginViewModelSource(this, 3) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        LoginViewModelSource(this, 5) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** The form model under the name the login content reads it by. */
    val loginViewModel: Lazy<InputViewModel>
        get() = viewModel

    var loadingDialog: AlertDialog? = null

    private var navigator: AccountNavigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accountNavigator = AccountNavigator(this, viewModel.value, authViewModel.value)
        navigator = accountNavigator
        val content = LoginScreenContent3(this, accountNavigator, 0)
        setContent { content.invoke(currentComposer, 0) }
    }

    /**
     * Each time the page starts, the navigator refreshes only if it reports needsRefresh.
     */
    override fun onStart() {
        super.onStart()
        navigator?.let {
            if (it.needsRefresh) {
                it.refresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        navigator = null
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
