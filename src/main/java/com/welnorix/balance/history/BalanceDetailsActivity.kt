/*
 * Shows the details of one balance transaction. onCreate takes a network snapshot, shows a loading
 * dialog and sets the content. It then observes loadingState through ObserverAdapter around
 * ActionHandler, reads the transaction extras and starts BalanceDetailsLoad on the IO dispatcher.
 * onDestroy logs the page leave and dismisses the dialog.
 */
package com.welnorix.balance.history

import app.overlay.EventTracker
import app.overlay.NetworkState
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import workmanager.UiUtils
import com.welnorix.geniex.core.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.balance.ObserverAdapter
import app.pay.LoadAdsContinuation as ActionHandler
import app.ui.transaction.BalanceDetailsContent
import app.ui.transaction.BalanceDetailsLoad
import app.ui.transaction.BalanceDetailsViewModel

class BalanceDetailsActivity : BaseActivity() {

    val viewModel by viewModels<BalanceDetailsViewModel>()
    var operateSource: Int? = null
    var detailTitle: String? = null
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here; the content gets this value and does not follow later network changes
        // through it.
        val hasInternet = NetworkState.hasInternet
        loadingDialog = UiUtils.createLoadingDialog(this)
        // Shown before the load is launched; onDestroy dismisses it so it cannot outlive the
        // window.
        loadingDialog?.show()
        setContent {
            BalanceDetailsContent(
                this,
                hasInternet,
            )
        }
        viewModel.loadingState.observe(this, ObserverAdapter(ActionHandler(5, this), 22))
        val transactionNo = intent.getStringExtra("transactionNo")
        val transType = intent.getStringExtra("transType")
        // Defaults to 0 without the extra. transactionNo, transType and the title stay null when
        // missing and are passed on as they are.
        operateSource = intent.getIntExtra("operateSource", 0)
        detailTitle = intent.getStringExtra("title")
        // Dispatchers.IO keeps the load off the main thread.
        lifecycleScope.launch(Dispatchers.IO, block = BalanceDetailsLoad(transactionNo, this, transType, null))
        EventTracker.trackPageShow("Balance_history_detail")
    }

    override fun onDestroy() {
        EventTracker.trackPageLeave("Balance_history_detail")
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
