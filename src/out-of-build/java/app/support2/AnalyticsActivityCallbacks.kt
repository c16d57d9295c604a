/*
 * Routes activity lifecycle events to one of several behaviours chosen by the fixed mode, with the
 * mutable state field holding whatever that behaviour needs. Mode 0 remembers the currently
 * resumed activity and is the mode of the shared instance from getInstance. Mode 1 keeps a
 * started-minus-stopped activity count on an UpgradeManager to drive its isForeground flag, and
 * closes its dialogs when their activity is destroyed. The instance built with mode 2 reads
 * notification extras when an activity is created, skips message ids it has already seen, and
 * forwards flagged analytics bundles to hd.c8_2.c.
 */
package app.support2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.util3.UpgradeLog
import app.util4.UpgradeManager
import java.util.ArrayDeque

/**
 * Activity生命周期回调
 */
class AnalyticsActivityCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * 0: tracks the resumed activity, 1: forwards events to the upgrade manager,
     * any other value: logs notification opens for analytics.
     */
    @JvmField
    val mode: Int

    /** The resumed activity, the upgrade manager or the seen message ids, depending on [mode]. */
    @JvmField
    var state: Any? = null

    /**
     * Stores the manager in state, which the started, stopped and destroyed callbacks cast back to
     * UpgradeManager.
     */
    constructor(upgradeManager: UpgradeManager) {
        mode = 1
        state = upgradeManager
    }

    /**
     * Only mode 2 gets a deque of seen message ids; ArrayDeque's argument is an initial capacity,
     * so the deque grows as ids are added.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            2 -> state = ArrayDeque<String>(10)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0, 1 -> {}
            else -> {
                // An activity without an intent is ignored in this mode.
                val intent = activity.intent ?: return
                @Suppress("UNCHECKED_CAST")
                val seenMessageIds = state as ArrayDeque<String>
                // Stays null when there are no extras or reading them throws, which skips the
                // analytics branch below.
                var analyticsData: Bundle? = null
                try {
                    val extras = intent.extras
                    if (extras != null) {
                        // "google.message_id" is read first, with "message_id" as the fallback
                        // key.
                        var messageId = extras.getString("google.message_id")
                        if (messageId == null) {
                            messageId = extras.getString("message_id")
                        }
                        // A missing or empty id is not recorded, so such intents are processed
                        // every time they arrive.
                        if (!messageId.isNullOrEmpty()) {
                            // The same message was already handled.
                            if (seenMessageIds.contains(messageId)) {
                                return
                            }
                            seenMessageIds.add(messageId)
                        }
                        analyticsData = extras.getBundle("gcm.n.analytics_data")
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException from reading the extras is logged and swallowed, leaving
                    // analyticsData null unless it was already read.
                    Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
                }
                // Requires "google.c.a.e" to equal "1"; "google.c.a.tc" equal to "1" then picks
                // the track-conversion branch, which always ends in a warning.
                if (analyticsData != null && "1" == analyticsData.getString("google.c.a.e")) {
                    if ("1" == analyticsData.getString("google.c.a.tc")) {
                        val app = se.f_2.b()
                        app.a()
                        // Conversion tracking through an analytics connector is not supported.
                        if (app.d.a(te.a_2::class.java) != null) {
                            throw ClassCastException()
                        }
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Received event with track-conversion=true. Setting user property and reengagement event"
                            )
                        }
                        Log.w(
                            "FirebaseMessaging",
                            "Unable to set user property for conversion tracking:  analytics library is missing"
                        )
                    } else if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Received event with track-conversion=false. Do not set user property"
                        )
                    }
                    // Runs for both track-conversion values, always passing the same "_no" name
                    // with the bundle.
                    hd.c8_2.c(analyticsData, "_no")
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            1 -> {
                val upgradeManager = state as UpgradeManager
                // Count started activities to know whether the app is in the foreground.
                synchronized(upgradeManager) {
                    // Incrementing and setting the flag under the manager's lock keeps them
                    // paired; for example, two starts give count 2, so isForeground stays true
                    // until both are stopped.
                    upgradeManager.isForeground = ++upgradeManager.activeActivityCount > 0
                }
                // The count is read again after the lock is released, so the logged number may
                // already include another thread's change.
                val message = "\u5e94\u7528\u8fdb\u5165\u524d\u53f0\uff0c\u6d3b\u8dc3Activity\u6570: " +
                    (state as UpgradeManager).activeActivityCount
                val currentTimeMillis = System.currentTimeMillis()
                var logEnabled = UpgradeLog.enabled
                // Once UpgradeLog.enabled is true it is not rechecked; while false, Log.isLoggable
                // is queried at most once per 5000 ms, e.g. last check at 1000 skips a call at
                // 4000 but rechecks at 6000.
                if (!logEnabled && currentTimeMillis - UpgradeLog.lastCheckTime >= 5000L) {
                    UpgradeLog.lastCheckTime = currentTimeMillis
                    if (Log.isLoggable("upgradeSdkLog", Log.DEBUG)) {
                        UpgradeLog.enabled = true
                    }
                    logEnabled = UpgradeLog.enabled
                }
                // Logs when either the manager's debug flag or the UpgradeLog flag is on.
                if (UpgradeManager.holder.getInstance().debugLogEnabled || logEnabled) {
                    Log.d("UpgradeSdkManager", message)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            // Overwritten on each resume, so it always holds the latest resumed activity.
            0 -> state = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            // The identity check keeps a newer activity that resumed before the old one paused
            // from being cleared.
            0 -> if (state === activity) {
                state = null
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            1 -> {
                val upgradeManager = state as UpgradeManager
                synchronized(upgradeManager) {
                    // Mirrors onActivityStarted; when the count drops to 0, isForeground becomes
                    // false.
                    upgradeManager.isForeground = --upgradeManager.activeActivityCount > 0
                }
                val message = "\u5e94\u7528\u8fdb\u5165\u540e\u53f0\uff0c\u6d3b\u8dc3Activity\u6570: " +
                    (state as UpgradeManager).activeActivityCount
                val currentTimeMillis = System.currentTimeMillis()
                var logEnabled = UpgradeLog.enabled
                if (!logEnabled && currentTimeMillis - UpgradeLog.lastCheckTime >= 5000L) {
                    UpgradeLog.lastCheckTime = currentTimeMillis
                    if (Log.isLoggable("upgradeSdkLog", Log.DEBUG)) {
                        UpgradeLog.enabled = true
                    }
                    logEnabled = UpgradeLog.enabled
                }
                if (UpgradeManager.holder.getInstance().debugLogEnabled || logEnabled) {
                    Log.d("UpgradeSdkManager", message)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            1 -> {
                val upgradeManager = state as UpgradeManager
                val activityRef = upgradeManager.activityRef
                // Acts only when the destroyed activity is the one held by activityRef, and each
                // fragment is touched only if it is visible.
                if (activityRef?.get() === activity) {
                    upgradeManager.dialogFragment?.takeIf { it.isVisible }?.hide(false, false)
                    upgradeManager.sheetFragment?.takeIf { it.isVisible }?.dismiss()
                }
            }
        }
    }


    companion object {
        @Volatile
        @JvmField
        var INSTANCE: AnalyticsActivityCallbacks? = null

        /**
         * Double-checked locking on the class object, with INSTANCE volatile, creates at most one
         * mode-0 instance, which every caller shares.
         */
        @JvmStatic
        fun getInstance(): AnalyticsActivityCallbacks {
            if (INSTANCE == null) {
                synchronized(AnalyticsActivityCallbacks::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = AnalyticsActivityCallbacks(0)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
