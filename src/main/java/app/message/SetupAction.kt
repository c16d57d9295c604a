/*
 * Runs one of four setup actions, chosen by the integer type, when invoked as a Function0 callback
 * from SetUpActivity. Type 0 toggles the floating window. If it is already on, the user is asked
 * to confirm. If overlay permission is granted, the window is enabled, saved, reported and
 * announced, and a task completion is launched. Otherwise the user is sent to grant the
 * permission. Type 1 launches TaskCoroutine in the activity's lifecycle scope. Type 2 opens the
 * SIM settings route or asks the user to disconnect. Any other value opens the theme settings
 * route.
 */
package app.message

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welnorix.geniex.R
import com.welnorix.geniex.settings.SetUpActivity
import app.domain.ServiceBinder
import app.domain.ServiceConfig
import app.points.Task17CompleteAction
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import app.prefs.SharedPreferenceStore
import app.support.SupportNavigator
import app.support2.ToastUtils2
import app.util3.DialogBuilders
import app.balance.TaskCoroutine
import kotlinx.coroutines.launch

class SetupAction(
    activity: SetUpActivity, type: Int
) : Function0<Unit> {
    private val type: Int
    private val activity: SetUpActivity

    override fun invoke() {
        when (type) {
            0 -> {
                // Turning the window off goes through DialogClickListener type 0 on the negative
                // button; the positive button only cancels.
                if (activity.floatingEnabled.value) {
                    val builder = DialogBuilders.create(activity)
                    builder.setTitleRes(R.string.confirm_notice_title)
                    builder.setMessageRes(R.string.floating_close_dialog_msg)
                    builder.setNegativeButton(R.string.floating_close_action, DialogClickListener(activity, 0))
                    builder.setPositiveButton(R.string.action_cancel, null as DialogInterface.OnClickListener?)
                    builder.createAndShowDialog()
                } else if (Settings.canDrawOverlays(activity)) {
                    // Both the stored preference and the Compose state are set, so the saved
                    // setting and the screen agree.
                    SharedPreferenceStore.getInstance().store.putBoolean("floating", true)
                    EventTracker.setProfileFlag("is_fb", true)
                    activity.floatingEnabled.value = true
                    // Toast failures are swallowed so the task completion below still launches.
                    try {
                        ToastUtils2.init()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.floating_open_success)
                        } catch (e: Resources.NotFoundException) {
                            // If the string resource is missing, the toast falls back to the
                            // decimal text of the resource id.
                            R.string.floating_open_success.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (ignored: Throwable) {
                    }
                    val viewModel = activity.floatingViewModel
                    viewModel.launch(Task17CompleteAction(viewModel, null), true)
                } else {
                    // The activity marks request 1 as pending before the user leaves for settings.
                    activity.pendingRequestCode = 1
                    try {
                        val mIntent = Intent("android.settings.MANAGE_APP_OVERLAY_PERMISSION")
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The package: URI points the settings screen at this app's own entry.
                        mIntent.setData(Uri.parse("package:" + activity.getPackageName()))
                        // Up to Android 10 (Q), the action is replaced by the standard overlay
                        // permission action and started directly.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            mIntent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                            activity.startActivity(mIntent)
                        } else {
                            var sent = false
                            // On newer versions the intent goes to the service binder first. sent
                            // stays false if the holder is null or if any step throws, including a
                            // null configDir failing its !! check.
                            val holder = activity.serviceHolder
                            if (holder != null) {
                                try {
                                    val conf = holder.configDir as ServiceConfig?
                                    val service = conf!! as ServiceBinder
                                    service.send(1, 0L, mIntent)
                                    sent = true
                                } catch (ignored: Throwable) {
                                }
                            }
                            if (!sent) {
                                // The fallback opens the app details settings screen instead.
                                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                                activity.startActivity(mIntent)
                            }
                        }
                        // The toast is shown on every path that did not
                        // throw, and any failure here is only logged.
                        Toast.makeText(activity, R.string.floating_permission_toast, Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        // A failure to start settings is only logged, and the toast is skipped.
                        Logger2.logError("start overlay fail", e)
                    }
                }
            }

            1 -> activity.lifecycleScope.launch(block = TaskCoroutine(activity, null))
            // SIM settings open only when NetworkState reports neither isVsimUsingNormal nor
            // isVsimStarting. Otherwise the user must confirm a disconnect through
            // DialogClickListener type 1.
            2 -> if (!NetworkState.isVsimUsingNormal() && !NetworkState.isVsimStarting()) {
                val app = SupportNavigator.app
                // As in the theme branch, a missing route throws before the try and is not caught
                // here.
                val routeClass = SupportNavigator.map["/settings/sim"]
                    ?: throw IllegalArgumentException("path not found")
                val mIntent = Intent(app, routeClass)
                try {
                    activity.startActivity(mIntent)
                } catch (ignored: Throwable) {
                }
            } else {
                val builder = DialogBuilders.create(activity)
                builder.setTitleRes(R.string.confirm_notice_title)
                builder.setMessageRes(R.string.sim_slot_hint)
                builder.setNegativeButton(R.string.sim_action_disconnect, DialogClickListener(activity, 1))
                builder.setPositiveButton(R.string.action_cancel, null as DialogInterface.OnClickListener?)
                builder.createAndShowDialog()
            }

            else -> {
                val app = SupportNavigator.app
                val routeClass = SupportNavigator.map["/settings/theme"]
                    ?: throw IllegalArgumentException("path not found")
                val mIntent = Intent(app, routeClass)
                try {
                    activity.startActivity(mIntent)
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * The constructor parameters are copied into the private fields here.
     */
    init {
        this.activity = activity
        this.type = type
    }
}
