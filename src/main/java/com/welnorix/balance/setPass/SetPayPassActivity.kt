/*
 * Hosts the set pay password page backed by PayPassViewModel. It reads the mode and four string
 * extras into the view model, sets the content and observes loading, loginState and submitResult
 * through SetPayPassCallback. The page show and leave are logged under
 * viewModel.currentEventName().
 */
package com.welnorix.balance.setPass

import app.overlay.EventTracker
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import workmanager.UiUtils
import app.payPass.PayPassViewModel
import app.payPass.SetPayPassCallback
import app.payPass.SetPayPassContent
import com.welnorix.geniex.core.BaseActivity
import app.support.UserSession

class SetPayPassActivity : BaseActivity() {

    var dialog: AlertDialog?=null
    val viewModel by viewModels<PayPassViewModel>()

    companion object {
        /** The request code of the pay-password screens' captcha page. */
        const val defaultCode = ResetPayPassActivity.defaultCode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = UiUtils.createLoadingDialog(this)
        if (UserSession.sid.isEmpty()){
            // finish does not return, so the rest of onCreate still runs before the activity
            // closes.
            finish()
        }
        viewModel.mode = intent.getIntExtra("setType", 0)
        viewModel.run {
            // Extra keys and field names differ, and each field is null when its extra is missing.
            cardToken = intent.getStringExtra("transferAmount")
            bindToken = intent.getStringExtra("otherSkid")
            tempKey = intent.getStringExtra("outTradeNo")
            tempCode = intent.getStringExtra("orderNo")
        }
        setContent {
            SetPayPassContent(this, 0).invoke(currentComposer, 0)
        }
        viewModel.loading.observe(this, SetPayPassCallback(this, 0))
        viewModel.loginState.observe(this, SetPayPassCallback(this, 1))
        viewModel.submitResult.observe(this, SetPayPassCallback(this, 2))
        // Logged after mode is set. onDestroy calls currentEventName() again rather than reusing
        // this value.
        EventTracker.trackPageShow(viewModel.currentEventName())
    }

    override fun onDestroy() {
        EventTracker.trackPageLeave(viewModel.currentEventName())
        super.onDestroy()
    }
}
