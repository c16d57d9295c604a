/*
 * Hosts the network statistics screen in Compose and shows a blocking loading dialog until the
 * view model's UI state reports that loading has finished. onCreate builds the UI, creates and
 * shows the dialog, observes the state, starts the Analytics event and then calls loadData.
 * onDestroy ends that event and releases the dialog. A pending dialog id held by the view model
 * decides whether the monthly dialog is composed.
 */
package com.welnorix.geniex.net.stats

import analytics.Analytics
import android.app.Dialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.geniex.core.BaseActivity
import dialog.createLoadingDialog
import router.openUri
import screen.NetStatsScreen
import theme.GenieXTheme
import viewmodel.NetStatsActivityViewModel
import widget.ShowMonthly
import widget.TopBar

@Route(path = "/net/stats")
class NetStatsActivity : BaseActivity() {

    private val viewModel: NetStatsActivityViewModel by viewModels()
    private var loadingDialog: Dialog? = null

    private var showLoading: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GenieXTheme {
                Scaffold(
                    topBar = { TopBar(activity = this@NetStatsActivity) },
                    content = { pa ->
                        NetStatsScreen(viewModel, onOpenStatsCenter = {
                            openUri(this@NetStatsActivity, "geniex://app/coin?tag=1", "", -1)
                        })
                    }
                )

                handleDialog()
            }
        }

        // The dialog is created before the observer is registered, so any state the observer
        // receives can dismiss it through this field.
        loadingDialog = createLoadingDialog(this)
        viewModel.uiState().observe(this, Observer {
            if (!it.isLoading) {
                // Only the first finished load may keep the flag set, and only when it carries a result
                if (!showLoading || it.retCode == null) {
                    showLoading = false
                }
                loadingDialog?.dismiss()
            }
        })
        // The dialog is shown before loadData runs, and the first state with isLoading false hides
        // it.
        loadingDialog?.show()
        // 统计页面可见时长
        Analytics.getInstance().beginEvent("DataUsage")
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.getInstance().endEvent("DataUsage")
        // Dismissing before clearing the field keeps a dialog that is still open from outliving
        // the destroyed activity.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // 弹窗显示
    @Composable
    fun handleDialog() {
        if (viewModel.pendingDialogId() != null) {
            ShowMonthly(
                uniqueId = viewModel.pendingDialogId() ?: 0L
            ) {
                // A false result clears the pending id, so the check above stops composing
                // ShowMonthly.
                if (!it) { viewModel.setPendingDialogId(null) }
            }
        }
    }
}
