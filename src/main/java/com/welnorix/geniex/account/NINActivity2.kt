package com.welnorix.geniex.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import app.account.ui.LoginUiModel
import app.account.ui.NinScreen
import app.account.ui.NinViewModelSource
import app.balance.DialogClickHandler
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import editor.ime.ActionInvoker

/**
 * Identity verification (route /account/nin): NIN number, names and gender, drawn by NinScreen;
 * once the details are saved the screen says so and closes.
 */
class NINActivity2 : BaseActivity() {

    /** The form; NinViewModelSource ids 1, 0 and 2 give its store, factory and extras. */
    @JvmField
    val viewModelLazy: Lazy<LoginUiModel> = ViewModelLazy(
        LoginUiModel::class,
        NinViewModelSource(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        NinViewModelSource(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        NinViewModelSource(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    val viewModel: LoginUiModel
        get() = viewModelLazy.value

    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved NIN arrives as a one-shot event: ActionInvoker kind 9 toasts and finishes.
        viewModel.pendingResult.observe(this) { ActionInvoker(9, this).invoke(it) }
        setContent { NinScreen(this, 0).invoke(currentComposer, 0) }
    }

    /** The gender picker: item 0 is male, 1 female (DialogClickHandler kind 9 stores the choice). */
    fun showGenersDialog() {
        val items = arrayOf<CharSequence>(getString(R.string.nin_male), getString(R.string.nin_female))
        AlertDialog.Builder(this)
            .setTitle(R.string.nin_gender)
            .setItems(items, DialogClickHandler(9, this))
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }
}
