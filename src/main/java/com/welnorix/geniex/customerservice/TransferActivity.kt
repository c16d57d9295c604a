/*
 * Runs invisibly and finishes inside onCreate: a logged-in session sends an "online" tracking
 * event, otherwise navigation goes to page 3 of "/app/main".
 */
package com.welnorix.geniex.customerservice

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welnorix.download.DownloadProvider
import e8.RouteNavigator
import rh.SessionManager
import rh.Tracker

class TransferActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(android.R.style.Theme_NoDisplay)

        if (SessionManager.instance.isLoggedIn()) {
            Tracker.Sender.instance.send(DownloadProvider.appContext, "online", null, null)
        } else {
            // Clear-top with single-top reuses an existing main screen and removes the activities
            // above it.
            RouteNavigator.getInstance()
                .build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("page", 3)
                .navigation(this)
        }
        overridePendingTransition(-1, -1)
        // A no-display theme requires finishing before onResume.
        finish()
    }

    companion object
}
