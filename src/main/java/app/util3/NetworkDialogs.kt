package app.util3

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dispatch2.DialogClickListener
import app.overlay.NetworkState
import com.welnorix.geniex.R

/**
 * Checks before a screen that needs the network opens: flags select the checks, [AIRPLANE] for
 * airplane mode and [NETWORK] for a connection. A failed check explains itself in a dialog.
 */
object NetworkDialogs {
    const val AIRPLANE = 1
    const val NETWORK = 2

    @JvmStatic
    fun create(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    /** True when every selected check passes; otherwise shows why and returns false. */
    @JvmStatic
    fun check(activity: Activity, flags: Int): Boolean {
        val app = ActivityStack.getInstance()
        if (flags and AIRPLANE != 0 && NetworkState.isAirplaneModeOn(app)) {
            create(activity)
                .setTitle(R.string.confirm_notice_title)
                .setMessage(R.string.airplane_mode_msg)
                .setPositiveButton(R.string.action_settings, DialogClickListener(activity, 1))
                .setNegativeButton(R.string.action_cancel, null)
                .show()
            return false
        }
        if (flags and NETWORK != 0 && !NetworkState.isNetworkConnected(app)) {
            showNetworkStatus(activity)
            return false
        }
        return true
    }

    @JvmStatic
    fun checkLoginState(activity: Activity, flags: Int): Boolean = check(activity, flags)

    @JvmStatic
    fun shouldShow(activity: Activity, flags: Int): Boolean = check(activity, flags)

    /** Tells that there is no connection and offers the system settings. */
    @JvmStatic
    fun showNetworkStatus(activity: Activity) {
        if (activity.isFinishing) return
        create(activity)
            .setTitle(R.string.confirm_notice_title)
            .setMessage(R.string.network_unavailable)
            .setPositiveButton(R.string.action_settings, DialogClickListener(activity, 2))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    @JvmStatic
    fun show(activity: Activity) = showNetworkStatus(activity)
}
