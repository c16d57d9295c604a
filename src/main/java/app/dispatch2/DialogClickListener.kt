/*
 * Handles dialog button clicks, with the `type` given at construction choosing the action and the
 * clicked button ignored. Depending on `type`, it closes the activity, opens system settings, or
 * retries entry into the app. When retrying, it warns if airplane mode is on, sends the user to
 * login when it is required, and otherwise opens the main screen; any other `type` opens customer
 * service.
 */
package app.dispatch2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.provider.Settings
import app.device.telemetry.SimController
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R

/**
 * Dialog button handler; [type] selects the action run for [activity].
 */
class DialogClickListener(val activity: Activity, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // The dialog is cancelled before finishing, so it does not outlive the activity
                // that owns it.
                dialog?.cancel()
                activity.finish()
            }
            // Types 1 and 2 behave the same way; a failed settings launch is silently ignored.
            1 -> {
                try {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                } catch (e: Exception) {
                }
            }
            2 -> {
                try {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                } catch (e: Exception) {
                }
            }
            3 -> {
                // With airplane mode on, only a toast is shown and nothing is navigated.
                if (NetworkState.isAirplaneModeOn(ShopHeaderHelper.getInstance())) {
                    val message = activity.getString(R.string.airplane_mode_msg)
                    try {
                        ToastUtils2.showToast(message)
                    } catch (e: Throwable) {
                    }
                } else {
                    // A null config gives null, which fails `== true`, so login is required only
                    // when the config explicitly asks for it.
                    if (!UserSession.instance.isLogin && SimController.instance.config?.mustLogin() == true) {
                        // An unmapped route throws outside the try, so the exception escapes
                        // `onClick`.
                        val intent = Intent(
                            SupportNavigator.app,
                            SupportNavigator.map["/account/login"]
                                ?: throw IllegalArgumentException("path not found")
                        )
                        try {
                            activity.startActivity(intent)
                        } catch (e: Throwable) {
                        }
                        // Returning here keeps the main screen from also being launched over the
                        // login screen.
                        return
                    }

                    val intent = Intent(
                        SupportNavigator.app,
                        SupportNavigator.map["/app/main"]
                            ?: throw IllegalArgumentException("path not found")
                    ).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity in the task,
                        // clears activities above it and delivers these extras through
                        // onNewIntent.
                        addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("page", 0)
                        putExtra("command", "start")
                    }
                    try {
                        activity.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                }
            }
            else -> SupportNavigator.openCustomerService(activity, "help", null, null)
        }
    }
}
