/*
 * Shows the detail page for one activity whose id arrives in the "activityId" intent extra,
 * drawing it with Compose inside AppTheme. A loading dialog opens after the status observer is
 * registered, and any status update dismisses it. The detail load runs once on create and again on
 * each "g_refresh" event. A page-view event with the id and the network state is sent unless
 * ActivityAnalytics.disabled is set.
 */
package com.welnorix.velmevia.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.velmevia.base.BaseActivity
import events.Analytics
import app.overlay.NetworkState
import org.json.JSONObject
import app.activity.ActivityDetailViewModel
import analytics.ActivityAnalytics
import app.dispatch2.setupToolbar
import app.theme.AppTheme
import app.activity.ActivityDetailedContent
import android.app.Dialog
import androidx.compose.runtime.currentComposer
import widget.createAlertDialog

class ActivityDetailedActivity : BaseActivity() {

    val viewModel: ActivityDetailViewModel by viewModels()

    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(this, false, false, true)
        setContent {
            AppTheme {
                ActivityDetailedContent(this, 1).invoke(currentComposer, 0)
            }
        }
        // Registered before the dialog is created; it dismisses whatever dialog is current when
        // the status changes.
        viewModel.status.observe(this) {
            dialog?.dismiss()
        }
        dialog = createAlertDialog(this)
        dialog?.show()
        val model = viewModel
        // When the extra is missing, -1 is used and is still passed to loadActivityDetail.
        val activityId = intent.getLongExtra("activityId", -1L)
        model.launchRequest({ model.loadActivityDetail(activityId) }, true)

        // Report the detail page view unless tracking is disabled
        val trackedId = intent.getLongExtra("activityId", -1L)
        val isInternet = NetworkState.connected
        if (!ActivityAnalytics.disabled) {
            val properties = JSONObject()
            properties.put("activity_id", trackedId)
            properties.put("activity_type", null)
            properties.put("is_internet", isInternet)
            SensorsDataAPI.sharedInstance().track("GT01SAPS", properties)
        }
        // Each "g_refresh" event reruns the same detail load as the first request.
        Analytics.register(this, "g_refresh") {
            model.launchRequest({ model.loadActivityDetail(activityId) }, true)
        }
    }
}
