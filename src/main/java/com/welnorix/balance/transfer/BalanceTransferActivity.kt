/*
 * Runs a balance transfer page whose UI is Compose content from BalanceTransferLambda, driven by a
 * RechargeViewModel. onCreate makes the loading dialog, starts signIn, sets the content, then
 * observes the view model's LiveData: onLoadingState shows or hides the dialog, onEvents handles a
 * finished transfer, and events and loginState go to TransferStateCallback. A "select" analytics
 * event sets needsRefresh, so the next onResume runs signIn again once. Font scale is reset
 * through PointExchangeScreens both when the base context is attached and on every getResources
 * call.
 */
package com.welnorix.balance.transfer

import app.recharge.ui.TransferResultObserver
import app.recharge.ui.TransferStateCallback
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import payment.PayCallbackHolder as CallbackHolder
import workmanager.UiUtils
import app.recharge.ui.AmountState
import app.recharge.ui.BalanceTransferLambda
import app.recharge.ui.RechargeViewModel
import app.util3.PointExchangeScreens

/**
 * 余额转赠
 */
class BalanceTransferActivity : AppCompatActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * and is created on first access in onCreate.
     */
    val viewModel: RechargeViewModel by viewModels()

    companion object {
        /** Read by the page's compiled content classes before they run (as DEFAULT_VALUE elsewhere). */
        const val DEFAULT_FLAG = 0
    }

    var loadingDialog: AlertDialog? = null
    /**
     * Set by the "select" observer and cleared in onResume, so each set flag causes exactly one
     * reload.
     */
    var needsRefresh = false

    /**
     * 改善字体问题
     */
    override fun attachBaseContext(base: Context) {
        // Font scale is reset on the base context's resources before the base is attached; any
        // Throwable from either step is discarded.
        try {
            val resources: Resources = base.resources
            PointExchangeScreens.resetFontScale(resources)
            super.attachBaseContext(base)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 改善字体问题
     */
    override fun getResources(): Resources {
        // Runs on every call, not only at attach, so each Resources object returned passes through
        // resetFontScale.
        val res: Resources = super.getResources()
        PointExchangeScreens.resetFontScale(res)
        return res
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so a RESULT_OK from any launched activity re-posts
        // AmountState with the current amount.
        if (resultCode == RESULT_OK) {
            viewModel.setState(AmountState(viewModel.amount))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadingDialog = UiUtils.createDialog(this)

        // The same signIn is repeated from onResume when needsRefresh is set.
        viewModel.launch(true) { viewModel.signIn() }

        setContent {
            BalanceTransferLambda(this, 0).invoke(currentComposer, 0)
        }

        viewModel.onLoadingState.observe(this) { loading ->
            try {
                if (loading) {
                    // A null dialog counts as not showing, so show runs only on a hidden dialog
                    // and dismiss only on a shown one; any Throwable thrown here is dropped.
                    if (!(loadingDialog?.isShowing ?: false)) {
                        loadingDialog?.show()
                    }
                } else {
                    if (loadingDialog?.isShowing ?: false) {
                        loadingDialog?.dismiss()
                    }
                }
            } catch (ignore: Throwable) {

            }
        }
        // Error is ignored; Success returns RESULT_OK with an empty Intent to the caller and
        // re-posts the current amount.
        viewModel.onEvents.observe(this) { event ->
            when (event) {
                is RechargeViewModel.BalceTransferEvent.Error -> {
                }
                is RechargeViewModel.BalceTransferEvent.Success -> {
                    setResult(RESULT_OK, Intent())
                    viewModel.setState(AmountState(viewModel.amount))
                }
            }
        }

        // The recipient checked (event 2: the send confirmation) and the channel list (event 1): TransferStateCallback 2.
        viewModel.events.observe(this) { TransferStateCallback(this, 2).invoke(it) }
        // A request's load status (TransferStateCallback 1): the loading dialog, then the server's message, as a toast.
        viewModel.loginState.observe(this) { TransferStateCallback(this, 1).invoke(it) }

        // Two observers share the "select" key; this one only marks the page to reload on its next
        // resume.
        Analytics.observe(this, "select") {
            needsRefresh = true
        }
        // The same event's index also puts the picked recent account into the recipient field.
        Analytics.observe(this, "select", TransferResultObserver(0, this)::onChanged)
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity is torn down, and the shared
        // CallbackHolder.callback slot is cleared afterwards.
        loadingDialog?.dismiss()
        super.onDestroy()
        CallbackHolder.callback = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after launching, so later resumes without a new select do not reload
        // again.
        if (needsRefresh) {
            viewModel.launch(true) { viewModel.signIn() }
            needsRefresh = false
        }
    }

}
