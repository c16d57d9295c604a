/*
 * Shows a traffic statistics screen. onCreate sets the Compose content, creates and shows a
 * loading dialog, and observes the view model's status LiveData. It then starts a forced refresh
 * that runs an ActionCoroutine and stamps the current time into currentDate. Page show and leave
 * are reported to EventTracker, and onDestroy dismisses the dialog and drops its reference.
 */
package com.welnorix.geniex.stats

import app.overlay.EventTracker
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.welnorix.geniex.core.BaseActivity
import app.compose.lambdas.ShowCoinDialog
import app.coroutine3.ActionCoroutine
import app.traffic2.StatsScreenContent
import app.traffic2.StatsStateObserver
import app.traffic2.TrafficViewModel
import workmanager.UiUtils

class NetStatsActivity : BaseActivity() {

    val viewModel: TrafficViewModel by viewModels()
    @JvmField var loadingDialog: AlertDialog? = null
    var isFirstLoad = true

    @Composable
    fun Content() {
        val statuss by viewModel.consumeTotal
        if (statuss != null) {
            // The observer is remembered with the activity as its key, so recomposition reuses one
            // instance, and its invoke becomes the dialog callback.
            ShowCoinDialog(statuss ?: 0L, remember(this) { StatsStateObserver(this, 1) }::invoke)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { StatsScreenContent(this) }

        loadingDialog = UiUtils.createLoadingDialog(this)
        // The observer is attached before the dialog is shown and the refresh starts, so no status
        // update is missed.
        viewModel.statusLiveData.observe(this, StatsStateObserver(this, 0))
        loadingDialog?.show()

        EventTracker.trackPageShow("DataUsage")

        viewModel.refresh(force = true) { ActionCoroutine(12, this, viewModel).run(Unit) }
        viewModel.currentDate.value = System.currentTimeMillis()
    }

    override fun onDestroy() {
        // The dialog is dismissed and cleared before super.onDestroy so that no window stays open.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
        EventTracker.trackPageLeave("DataUsage")
    }
}
