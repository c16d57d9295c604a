/*
 * Extension helpers shared by screens. They cover visibility toggles, dp/px conversion through the
 * system display metrics, query-string building and toolbar setup. There are also gate checks that
 * decide whether an activity may go on, showing a CommonDialog, a toast or the login route when it
 * may not. The checks read shared singletons (VsimManager, AppConfig, UserSession, NetworkChecker)
 * at call time. observeNetwork ties a ConnectivityManager callback to a Lifecycle so that it is
 * unregistered on destroy.
 */
package com.welnorix.geniex.core.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welnorix.commonui.widget.CommonDialog
import com.welnorix.geniex.vsim.VsimManager
import config.AppConfig
import app.device.telemetry.SimController
import app.home.ViewHolderBinder
import app.support.UserSession
import app.util3.DeepLinkRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.geniex.App
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.NetworkChecker
import util.ToastHelper

/**
 * This and the next two helpers write visibility only when it differs from the current value, so
 * no redundant set is made.
 */
fun View.hideView() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.makeVisible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

/**
 * Only ViewGroups have their own clipping changed, and children are not visited. The call then
 * climbs parent by parent until a parent that is not a View, such as the view root, ends it.
 */
fun View.setClipRecursive(value: Boolean) {
    if (this is ViewGroup) {
        setClipChildren(value)
        clipToPadding = value
    }
    (parent as? View)?.setClipRecursive(value)
}

/**
 * Returns true when the caller may proceed. In the first branch it fails only when sessionId is
 * empty, and then it opens login. Offline with needNetworkErrorDialog false still returns true.
 * Online with regardNoOverTime true always shows a notice and returns false.
 */
fun Activity.checkLoginAndNetwork(
    regardNoOverTime: Boolean = false,
    needNetworkErrorDialog: Boolean = true
): Boolean {
    if (VsimManager.instance().isConnected() || (AppConfig.instance().requiresLogin() && !UserSession.isLoggedIn())) {
        if (UserSession.sessionId.isNullOrEmpty()) {
            ARouter.getInstance().build("/account/login").navigation(this)
            return false
        }
    } else {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            if (!needNetworkErrorDialog) return true
            val dialog = CommonDialog(this)
            dialog.setContent(
                getString(R.string.active_no_network_title),
                getString(R.string.active_no_network_msg),
                getString(R.string.active_no_network_action)
            ) { _, _ ->
                try {
                    // The settings intent is guarded because starting an activity throws when
                    // nothing can handle the intent; the failure is ignored.
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                } catch (e: Exception) {
                }
            }
            dialog.show()
            return false
        } else {
            if (regardNoOverTime) {
                val dialog = CommonDialog(this)
                dialog.setContent(
                    getString(R.string.confirm_notice_title),
                    getString(R.string.active_network_msg),
                    getString(R.string.action_network_action),
                    null
                )
                dialog.show()
                return false
            } else {
                if (UserSession.sessionId.isNullOrEmpty()) {
                    ToastHelper.show(R.string.login_required_msg)
                    return false
                }
            }
        }
    }
    return true
}

// Appends the params as a query string, joining with '?' or '&' as the URL needs
fun String.appendParams(params: Map<String, String>): String {
    // A blank receiver yields "" even when params are given. Empty params return the receiver
    // untrimmed.
    if (isBlank()) return ""
    if (params.isEmpty()) return this
    val paramsStr = buildString {
        params.keys.forEach {
            append("$it=${params[it]}&")
        }
        // This removes the trailing '&'. Params are known to be non-empty here, so at least one
        // exists.
        deleteCharAt(length - 1)
    }
    var url = trim()
    val queryIndex = url.indexOf("?")
    var len = url.length
    return url.plus(
        if (queryIndex > -1 && --len == queryIndex) {
            paramsStr
        } else {
            "${if (queryIndex > -1) "&" else "?"}$paramsStr"
        }
    )
}

/**
 * These conversions use the system density, not the activity's resources. The Int result
 * truncates: 150dp at density 2.75 is 412.5, which becomes 412.
 */
fun Int.dp2Float(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun Int.dp2Int(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun Float.dp2Float(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

fun Float.dp2Int(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun Float.px2dpFloat(): Float {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return this / scale
}

/**
 * The result is a Float despite the name. For example, 300px at density 3 gives 100f.
 */
fun Int.px2dpInt(): Float {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return this / scale
}

fun AppCompatActivity.initToolbar(enableBack: Boolean, showTitle: Boolean = true) {
    // These flags let content be laid out beneath the status bar while insets stay stable.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    findViewById<Toolbar>(R.id.toolbar)?.apply {
        // The title is blanked before the toolbar becomes the action bar. If no view with
        // R.id.toolbar exists, nothing past this point runs.
        if (!showTitle) this@initToolbar.title = ""
        setSupportActionBar(this)
        if (enableBack) setNavigationOnClickListener {
            onBackPressed()
        }
    }
}

/** [initToolbar] with the activity passed first ([centered] is showTitle); a JVM name apart from the extension's. */
@JvmName("initToolbarOf")
fun initToolbar(activity: AppCompatActivity, displayHome: Boolean, centered: Boolean) =
    activity.initToolbar(displayHome, centered)

fun Activity.showNoVsimLimitDialog(): CommonDialog {
    return CommonDialog(this).run {
        // Network is sampled once when the dialog is built, not when the button is pressed.
        val hasNetwork = NetworkChecker.isNetworkAvailable(App.instance)
        this.setContentWithCancel(
            getString(R.string.confirm_notice_title),
            getString(R.string.no_vsim_limit),
            getString(com.welnorix.commonui.R.string.action_help),
            { _, _ ->
                if (hasNetwork) {
                    // The help link opens from App.instance.currentActivity rather than from this
                    // activity.
                    DeepLinkRouter.openUrl(App.instance.currentActivity, "geniex://app/help", "", -1)
                } else {
                    try {
                        context.startActivity(Intent(Settings.ACTION_SETTINGS))
                        ToastHelper.show(R.string.open_settings_tip)
                    } catch (e: Throwable) {

                    }
                }
            },
            context.getString(com.welnorix.commonui.R.string.action_cancel),
            null
        )
        // The dialog cannot be dismissed by touching outside it, and the shown dialog is returned
        // to the caller.
        setDismissible(false)
        show()
        this
    }
}

/**
 * The checks run in order and the first match wins. A starting VSIM, a restricted network and the
 * limit each end the call before the connect dialog is built.
 */
fun Activity.ensureNetwork(posAction: (() -> Unit)? = null) {
    if (SimController.queryVSimState()?.vsimState == VSimState.STARTING) {
        ToastHelper.show(R.string.connecting_msg)
        return
    }
    if (NetworkChecker.isRestricted()) {
        ToastHelper.show(R.string.network_restricted_msg)
        return
    }
    if (ViewHolderBinder.isLimited()) {
        showNoVsimLimitDialog()
        return
    }
    CommonDialog(this).run {
        this.setContent(
            getString(R.string.confirm_notice_title),
            getString(R.string.no_network_msg),
            getString(R.string.action_connect),
            { _, _ ->
                if (NetworkChecker.isAirplaneModeOn(App.instance)) {
                    ToastHelper.showText(this@ensureNetwork.getString(R.string.airplane_mode_msg))
                } else if (!UserSession.isLoggedIn() && VsimManager.instance().needsAccount()) {
                    ARouter.getInstance().build("/account/login").navigation(this@ensureNetwork)
                } else {
                    DeepLinkRouter.openUrl(this@ensureNetwork, "geniex://app", "", -1)
                    GlobalScope.launch {
                        VsimManager.instance().connect(true)
                        // This runs inside the coroutine after connect returns.
                        UserSession.restoreFromStorage()
                    }
                    posAction?.invoke()
                }
            }
        )
        // create() builds the dialog content so the message view can be found. The !! throws if
        // the layout lacks dialog_message.
        create()
        findViewById<TextView>(com.welnorix.commonui.R.id.dialog_message)!!.apply {
            setTextColor(this@ensureNetwork.getColor(com.welnorix.commonui.R.color.dialog_highlight))
        }
        show()
    }
}

fun observeNetwork(lifecycle: Lifecycle, onLostCallback: (() -> Unit)? = null, onAvailable: (Network) -> Unit) {
    val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The transport types are alternatives, so either a cellular or a Wi-Fi network matches.
    val networkRequest = NetworkRequest.Builder().run {
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        build()
    }
    val networkCallback = object :ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // This can fire once per matching network, for example for both Wi-Fi and cellular.
            onAvailable.invoke(network)
            super.onAvailable(network)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // The lost network is not passed on, so the caller cannot tell which one dropped.
            onLostCallback?.invoke()
        }
    }
    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Only ON_DESTROY unregisters, so the callback stays active through stop and
                // pause.
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    })
}
