/*
 * Routes one-argument callbacks from the home screen to HomeFragment, and the kind fixed at
 * construction picks the branch, so one class serves many lambdas. Each branch casts its untyped
 * argument to the type it expects, so a wrong type throws ClassCastException. Branches toggle
 * dialog flags on the fragment or its view model, start background work through viewModelScope or
 * lifecycleScope, record tracking events, and open screens looked up by route in
 * SupportNavigator.map. Screen launches try the fragment's context first, then the top of
 * ActivityStack, then the application context.
 */
package app.home2

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.format.DateFormat
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.SyncTask
import app.account2.LoadStatus
import app.data.AppSettings
import app.data.ConnectStateStore
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import app.overlay.TopToast
import app.support.SupportNavigator
import app.support.UserSession
import app.ui.AdvertiseCallback
import app.util.SizeUtils
import app.util3.ActivityStack
import app.widget.ShadowDrawable
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * kind never changes after construction; 0 through 15 select a branch, and any other value,
 * negative ones included, falls to the toast branch.
 */
class HomeActionHandler(
    @JvmField val owner: HomeFragment,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                owner.showSimSwitchDialog.value = value as Boolean
            }
            // Dismisses the confirm dialog whatever the answer, but the Boolean cast still throws
            // if the argument is not a Boolean.
            1 -> {
                value as Boolean
                owner.showConfirmDialog.value = false
            }
            // Same dialog as kind 1, but a true answer first launches SyncTask(2, null, 27) in the
            // view model scope and then closes the dialog.
            2 -> {
                val b = owner
                if (value as Boolean) {
                    b.getHomeViewModel().viewModelScope.launch(block = SyncTask(2, null, 27))
                }
                b.showConfirmDialog.value = false
            }
            3 -> {
                owner.showNoticeDialog.value = value as Boolean
            }
            // Mirrors kind 2 for the notice dialog, launching SyncTask(2, null, 28) on a true
            // answer.
            4 -> {
                val b = owner
                if (value as Boolean) {
                    b.getHomeViewModel().viewModelScope.launch(block = SyncTask(2, null, 28))
                }
                b.showNoticeDialog.value = false
            }
            5 -> {
                owner.getHomeViewModel().showDetectDialog.value = value as Boolean
            }
            6 -> {
                owner.getHomeViewModel().showDetectTipDialog.value = value as Boolean
            }
            // The argument is a nullable Int error code; a null code takes the support path below
            // but opens it with no message at all.
            7 -> {
                val b = owner
                val code = value as Int?
                val longCode = code?.toLong()
                // These codes lead to a fresh login; any other code opens customer support.
                if (longCode == null ||
                    (longCode != 52428806L && longCode != 51380226L)
                ) {
                    // Without an attached activity the support path opens nothing.
                    val act = b.getActivity()
                    if (act != null) {
                        if (code == null) {
                            SupportNavigator.openCustomerService(act, "connect", null, null)
                        } else {
                            // "HH" is a 24-hour field, so 14:05:09 prints as
                            // 14:05:09.
                            val time = DateFormat.format("yyyy/MM/dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                            // Example: code 1234 gives the title "Network Connection \n Code:
                            // 1234" and the question "connect error 1234"; the content adds the
                            // account id and the time formatted above.
                            val msg = JSONObject().apply {
                                put("title", "Network Connection \n Code: $code")
                                put("content", "\n GENIEX ID:${UserSession.instance.accountId} \n $time")
                                put(
                                    "imageUrl",
                                    "https://static.example/custom/images/connect_help.webp"
                                )
                                put("customizeMsgType", 1)
                                put("question", "connect error $code")
                            }
                            SupportNavigator.openCustomerService(act, "connect", null, msg)
                        }
                    }
                } else {
                    // The session is cleared before the login screen opens, so it stays cleared
                    // even if the launch below fails.
                    UserSession.instance.clearSession()
                    val app = SupportNavigator.app
                    // A missing route throws here, outside the try below, so the exception reaches
                    // the caller instead of being ignored.
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    var context = b.getContext()
                    try {
                        if (context == null) {
                            context = ActivityStack.getInstance().topContext()
                        }
                        if (context == null) {
                            // Starting an activity from a non-activity context needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (ignored: Throwable) {
                        // Navigation failures are ignored.
                    }
                }
            }
            // Top message banner click: onAdvertiseClick gets popNoticeDialog as its callback, and
            // the click is tracked under "top_msg".
            8 -> {
                val b = owner
                val item = value as AdvertiseItem
                b.onAdvertiseClick(item, b::popNoticeDialog)
                EventTracker.trackBannerClick(item.id, "top_msg", item.name)
            }
            // Opens the free data config's moreUrl through connect; if there is no config, connect
            // receives a null URL.
            9 -> {
                val b = owner
                value as Boolean
                b.getHomeViewModel().getFreeDataConfig()
                val config = b.getHomeViewModel().getFreeDataConfig()
                b.connect(config?.moreUrl, false, true)
                EventTracker.trackHomeElementClick("play_more")
            }
            // Free data banner click, handled with AdvertiseCallback(28) and tracked under
            // "free_h5".
            10 -> {
                val b = owner
                val item = value as AdvertiseItem
                b.onAdvertiseClick(item, AdvertiseCallback(28))
                EventTracker.trackBannerClick(item.id, "free_h5", item.name)
            }
            // The argument is the latest virtual SIM state, which may be null.
            11 -> {
                val b = owner
                val state = value as VSimState?
                if (state != null && state.forceLogout()) {
                    val us = UserSession.instance
                    if (us.isSessionValid) {
                        Logger2.logTagged("connect", "forceLogout " + us.previousSessionId + ", " + us.sessionId)
                        b.getHomeViewModel().refresh("", false)
                    }
                }
                if (state?.vsimState == "STOPPING") {
                    b.connectDialogRef?.get()?.dismiss()
                } else if (state != null && state.vsimState == "STOPPED" && state.errorCode != 51380230L) {
                    val prev = b.vsimState
                    // The reload runs only on a STOPPING to STOPPED transition; this works because
                    // b.vsimState still holds the previous state until the assignment that ends
                    // this branch.
                    if (prev?.vsimState == "STOPPING") {
                        b.lifecycleScope.launch(Dispatchers.IO, block = HomeStateLoadCoroutine(b, null, 3))
                    }
                }
                // Must stay last so the checks above compare against the prior state; a null state
                // is stored too.
                b.vsimState = state
            }
            12 -> {
                val b = owner
                // Values below 210 are ignored: 209 does nothing, while 210 runs everything below.
                if (value as Int >= 210) {
                    b.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = HomeStateLoadCoroutine(b, null, 2)
                    )
                    // The first_connect flag makes this block run only once per stored settings;
                    // it sets has_usage at the same time.
                    if (!AppSettings.getInstance().store.getBoolean("first_connect", false)) {
                        val settings = AppSettings.getInstance()
                        settings.store.putBoolean("first_connect", true)
                        settings.store.putBoolean("has_usage", true)
                    }
                    val vm = b.getHomeViewModel()
                    vm.launchAction(InitCoroutine(vm, true, true, true, null), true)
                    val store = ConnectStateStore.instance
                    // With an account key, a store at status 416 or one that is pending is left
                    // alone; a store at status 0 with count 0 moves to 416, and any other store
                    // refreshes. Without a key, only status 412 is reset to 0.
                    if (!TextUtils.isEmpty(store.accountKey)) {
                        if (store.getStatus() != 416 && !store.pending) {
                            if (store.getStatus() == 0 && store.getCount() == 0) {
                                store.setStatus(416)
                            } else {
                                store.refresh()
                            }
                        }
                    } else if (store.getStatus() == 412) {
                        store.setStatus(0)
                    }
                }
            }
            // needRefresh changes only after a load with no error while the network is connected;
            // it takes the load's loading flag, so it clears once such a load has finished.
            // refreshing is cleared whenever loading stops, error or not.
            13 -> {
                val b = owner
                val status = value as LoadStatus
                if (b.needRefresh && status.error == null) {
                    if (NetworkState.isConnected) {
                        b.needRefresh = status.loading
                    }
                }
                if (!status.loading && b.refreshing.value) {
                    b.refreshing.value = false
                }
            }
            // A non-null id opens the universal activity page with the id in the "activityId"
            // extra; a null id switches to tab 2, but only if the host activity is a MainActivity.
            14 -> {
                val b = owner
                val activityId = value as Long?
                if (activityId != null) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/gotti/activity/universal"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("activityId", activityId)
                    try {
                        // Unlike the other launches, this one skips the fragment's own context and
                        // uses the top of ActivityStack directly.
                        val context = ActivityStack.getInstance().topContext()
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (ignored: Throwable) {
                    }
                } else {
                    val mainActivity = b.getActivity() as? MainActivity
                    mainActivity?.selectTab(2, null)
                }
            }
            // Opens the redeem code page only when the argument is true.
            15 -> {
                val b = owner
                if (value as Boolean) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/gotti/redeem/code"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    var context = b.getContext()
                    try {
                        if (context == null) {
                            context = ActivityStack.getInstance().topContext()
                        }
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }
            else -> {
                // On true, inflates layout_new_acitivity_toast and shows it as a top toast on the
                // host activity.
                val b = owner
                if (value as Boolean) {
                    val view = b.layoutInflater.inflate(R.layout.layout_new_acitivity_toast, null, false)
                        ?: throw NullPointerException("rootView")
                    val layout = view as FrameLayout
                    val color = Color.parseColor("#CD000000")
                    // The background gets 8dp corners on all four sides and a 4dp shadow radius,
                    // with no offset and no spread.
                    val background = ShadowDrawable()
                    background.paint.setColor(color)
                    // Redraws the drawable so the new paint color is used.
                    background.invalidateSelf()
                    background.cornerTopLeft = SizeUtils.dpToPx(8.0f)
                    background.cornerTopRight = SizeUtils.dpToPx(8.0f)
                    background.cornerBottomLeft = SizeUtils.dpToPx(8.0f)
                    background.cornerBottomRight = SizeUtils.dpToPx(8.0f)
                    background.shadowOffsetY = SizeUtils.dpToPx(0.0f)
                    background.shadowOffsetX = SizeUtils.dpToPx(0.0f)
                    background.shadowSpread = SizeUtils.dpToPx(0.0f)
                    background.shadowRadius = SizeUtils.dpToPx(4.0f)
                    layout.background = background
                    val act = b.getActivity()
                    if (act != null) {
                        // No toast is shown once the fragment is detached from its activity.
                        TopToast.show(act, b.getViewLifecycleOwner(), layout)
                    }
                }
            }
        }
    }
}
