package androidx.lifecycle

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.welnorix.geniex.R
import com.welnorix.geniex.floating.FloatingButton
import com.welnorix.geniex.floating.FloatingWindowService
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.web.WebViewActivity
import kotlin.coroutines.Continuation

/**
 * Suspend blocks of the floating window service, picked by [kind]: 26 handles a start command
 * (its "cmd" extra: "start" shows the floating button, which opens the panel when tapped, "stop" hides both
 * and stops the service), 27 shows a vSIM state change on the button and the panel, 4 ends the
 * load of a web page whose host is blocked. [first] and
 * [second] hold the captured values. The continuation argument of the constructors is the
 * caller's and is not kept.
 */
class r private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend (Any?) -> Unit {

    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : this(kind, first, second)

    constructor(first: Any?, continuation: Continuation<*>?, kind: Int) : this(kind, first, null)

    override suspend fun invoke(p1: Any?) {
        when (kind) {
            4 -> showBlockedPage(first as WebView?, second as WebViewActivity)
            17 -> (first as app.download.DownloadRequest).showProgress(p1)
            26 -> startCommand(first as Intent?, second as FloatingWindowService)
            27 -> showVsimState(first as VSimState, second as FloatingWindowService)
            else -> error("androidx.lifecycle.r: kind $kind is not built by the app")
        }
    }

    /** The blocked page stops loading, its loading dialog goes and the title bar shows. */
    private fun showBlockedPage(view: WebView?, activity: WebViewActivity) {
        view?.stopLoading()
        activity.loadingDialog?.dismiss()
        activity.findViewById<View>(R.id.titlebar)?.visibility = View.VISIBLE
    }

    private fun startCommand(intent: Intent?, service: FloatingWindowService) {
        when (intent?.getStringExtra("cmd")) {
            "start" -> {
                service.started = true
                // The panel is rebuilt when the locale changed since it was made.
                service.ensureFloatingBall()
                val button = service.floatingButton ?: FloatingButton(service).also { service.floatingButton = it }
                // a tap on the button opens the panel
                button.onClickListener = actions.ActionDispatcher(9, button)
                button.show()
                service.refreshAssets()
            }
            "stop" -> {
                service.started = false
                service.floatingButton?.hide()
                service.floatingBall?.hide(false)
                service.stopSelf()
            }
        }
    }

    private fun showVsimState(state: VSimState, service: FloatingWindowService) {
        // Connected means the vSIM is in normal use by a client other than 2, as NetworkState
        // reads it from the system property.
        val connected = state.vsimState == VSimState.USING && state.vsimClient != 2
        service.floatingBall?.updateStatus(connected)
        service.floatingButton?.switchIcon?.setImageResource(
            if (connected) R.drawable.floating_button_connect else R.drawable.floating_button_normal
        )
        // Data left changes with the connection, so the panel's figures are read again.
        service.refreshAssets()
    }
}
