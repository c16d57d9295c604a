/*
 * Hosts the Compose unfreeze screen backed by UnfreezeState. Error messages from aData become
 * toasts, and loadingLiveData shows or hides a single loading dialog. Page show and leave events
 * are tracked around the screen's lifetime.
 */
package com.welnorix.balance

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf

import dialog.BahtFlow

import com.welnorix.geniex.core.BaseActivity

import app.overlay.EventTracker
import app.balance4.UnfreezeState
import app.balance4.UnfreezeBalContent
import util.showToast

class UnfreezeBalActivity : BaseActivity() {
    var loadingDialog: AlertDialog? = null

    val viewModel by viewModels<UnfreezeState>()
    /**
     * Observable Compose state held by the activity, starting empty; it is not saved when the
     * activity is recreated.
     */
    val inputText = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = BahtFlow.createLoadingDialog(this)
        setContent {
            UnfreezeBalContent(this, 0).invoke(currentComposer, 0)
        }
        viewModel.aData.observe(this) { errorMsg ->
            showToast(message = errorMsg)
        }
        viewModel.loadingLiveData.observe(this) { loading ->
            if (loading) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        EventTracker.trackPageShow("Balance_unfreeze")
    }

    override fun onDestroy() {
        EventTracker.trackPageLeave("Balance_unfreeze")
        // Dismissing here keeps a loading dialog that is still visible from outliving the
        // destroyed activity's window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
