/*
 * Runs the screen where the user redeems free time with points. onCreate shows a loading dialog,
 * copies the intent extras into FreeDataViewModel, sets the Compose content, registers three
 * observers and then starts the load, in that order. RedeemDialogContent reads two view-model
 * flags to choose which confirm dialogs to compose. Each dialog's confirm, ok and cancel actions
 * are RedeemFreeTimeCallback or RedeemFreeTimeTask objects built from this activity and an integer
 * that tells them apart.
 */
package com.welnorix.geniex.advertise.point

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import api.FunctionObserver
import app.compose.lambdas.CommonComposables as CommonComponents
import app.overlay.EventTracker
import app.points.FreeDataLoader
import points.FreeDataViewModel
import app.points.RedeemFreeTimeCallback
import app.points.RedeemFreeTimeContent
import app.points.RedeemFreeTimeTask
import app.util3.StringResources
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import workmanager.UiUtils

class RedeemFreeTimeActivity : BaseActivity() {

    companion object {
        /** Compose stability marker read by the screen's content lambdas. */
        const val stableFlags = 0
    }

    val viewModel by viewModels<FreeDataViewModel>()

    /**
     * Kept as a field rather than a local so the dialog created in onCreate outlives that call.
     */
    var loadingDialog: AlertDialog? = null

    @Composable
    fun RedeemDialogContent() {
        // The two flags are checked separately, so if both are true, both dialogs are composed in
        // the same pass.
        if (viewModel.confirmDialogShown.value) {
            CommonComponents.ShowConfirmDialog(
                okConfirm = RedeemFreeTimeCallback(this, 4),
                title = StringResources.getString(R.string.redeem_free_confirm_title),
                content = StringResources.getString(R.string.redeem_free_confirm_content),
                btnPosText = StringResources.getString(R.string.redeem_free_confirm_btn_pos),
                btnNegText = StringResources.getString(R.string.redeem_free_confirm_btn_neg),
                okAction = RedeemFreeTimeTask(this, 0),
                cancelAction = RedeemFreeTimeTask(this, 1)
            )
        }
        if (viewModel.odDialogShown.value) {
            CommonComponents.ShowConfirmDialog(
                okConfirm = RedeemFreeTimeCallback(this, 0),
                title = StringResources.getString(R.string.redeem_free_od_title),
                content = StringResources.getString(R.string.redeem_free_od_content),
                btnPosText = StringResources.getString(R.string.redeem_free_od_btn_pos),
                btnNegText = StringResources.getString(R.string.redeem_free_od_btn_neg),
                okAction = RedeemFreeTimeTask(this, 2),
                cancelAction = RedeemFreeTimeTask(this, 3)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = UiUtils.createLoadingDialog(this)
        loadingDialog?.show()
        // Missing extras fall back to defaults: false for isSingle, empty strings for icon, name
        // and desc, and -1 for coin, mallId and skuId. These are filled in before the load at the
        // end of onCreate, which is handed the same view model.
        intent.apply {
            viewModel.isSingle.value = getBooleanExtra("isSingle", false)
            viewModel.icon.value = getStringExtra("icon").orEmpty()
            viewModel.name.value = getStringExtra("name").orEmpty()
            viewModel.coin.value = getIntExtra("coin", -1)
            viewModel.mallId.value = getLongExtra("mallId", -1)
            viewModel.skuId.value = getLongExtra("skuId", -1)
            viewModel.desc.value = getStringExtra("desc").orEmpty()
        }
        setContent {
            // Both content pieces are composed in the same setContent block, one after the other.
            RedeemFreeTimeContent(this, 0, 0).invoke(currentComposer, 0)
            RedeemFreeTimeContent(this, 1).invoke(currentComposer, 0)
        }
        // Each observer is bound to this activity's lifecycle and wraps a RedeemFreeTimeCallback
        // with a different selector, 1, 2 or 3.
        viewModel.loadingEvent.observe(this, FunctionObserver(
            RedeemFreeTimeCallback(this, 1), 21
        ))
        viewModel.redeemEvent.observe(this, FunctionObserver(
            RedeemFreeTimeCallback(this, 2), 21
        ))
        viewModel.resultEvent.observe(this, FunctionObserver(
            RedeemFreeTimeCallback(this, 3), 21
        ))
        // Started only after the observers are registered, so the events it raises have listeners.
        viewModel.launch(true, FreeDataLoader(viewModel))
        EventTracker.trackPageShow("RedeemFreeTime")
    }

}
