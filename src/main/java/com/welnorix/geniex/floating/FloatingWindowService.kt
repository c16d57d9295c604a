/*
 * Service that hosts the floating button and the floating ball. onCreate() registers the service
 * weakly with ShopHeaderHelper and adds a VSim state listener. Each start command runs a block on
 * a main-thread coroutine scope. refreshAssets() sums the cached asset balances into the ball,
 * then starts a network refresh when online and logged in. onDestroy() removes the listener, hides
 * both views and cancels the scope, which stops any coroutines still running. The companion's
 * start/stop only forward true or false to HttpUtil.updateFloatingWindow.
 */
package com.welnorix.geniex.floating

import router.WindowServiceHandle as SessionListener
import app.support.UserSession
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import blocks.RefreshAssetsBlock
import editor.ime.ActionInvoker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.floating.VSimStateListener
import app.device.telemetry.SimController
import app.overlay.NetworkState
import app.util3.PointExchangeScreens as LocaleUtils
import app.util3.ShopHeaderHelper
import app.account.AssetRepository

class FloatingWindowService : Service(), SessionListener {
    companion object {
        var running = false

        /** The app went to the background: shows the floating window if the user enabled it. */
        fun start(context: android.content.Context, activity: android.app.Activity) {
            // Both parameters are ignored; only the flag is forwarded.
            app.util3.HttpUtil.updateFloatingWindow(true)
        }

        /** The app came to the foreground: stops the floating window if it runs. */
        fun stop(context: android.content.Context) {
            app.util3.HttpUtil.updateFloatingWindow(false)
        }
    }

    var floatingButton: FloatingButton? = null
    var floatingBall: FloatingBall? = null
    var retryCount = 0
    var lastUpdateTime:Long = 0L
    var started = false
    val scope = MainScope()
    /**
     * Locale tag that the current floatingBall was built for.
     */
    var userKey = ""
    val eventListener = VSimStateListener(this)

    // Recreates the ball when the locale tag changes
    fun ensureFloatingBall() {
        // The ball reads its text from resources when it is built, so a new locale tag discards
        // the old instance and the next lines build a new one with stateListener attached.
        val localeTag = LocaleUtils.getLocaleTag()
        if (userKey != localeTag) {
            floatingBall = null
            userKey = localeTag
        }

        if (floatingBall == null) {
            floatingBall = FloatingBall(getBaseContext()).apply {
                stateListener = ActionInvoker(3, this@FloatingWindowService)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // App dismisses the window through this when an activity starts.
        ShopHeaderHelper.getInstance().floatingServiceRef = java.lang.ref.WeakReference(this)
        // Inserted at the head of the listener list; onDestroy() removes the same instance.
        SimController.instance.eventDispatcher.listeners.add(0, eventListener)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The block gets the intent and this service and runs on the main scope. The return value
        // is whatever the base Service returns.
        scope.launch(block = androidx.lifecycle.r(intent, this, null, 26))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        SimController.instance.eventDispatcher.listeners.remove(eventListener)
        floatingButton?.hide()
        floatingBall?.hide(false)
        // Cancelling the scope also stops any RefreshAssetsBlock still running.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * balance is null when no assets are cached, which makes the ball show placeholders. Otherwise
     * it is the sum of surplusAmount, so assets of 300 and 700 show 1000. The Ref holders are
     * handed to RefreshAssetsBlock, which can then work with the same values.
     */
    fun refreshAssets() {
        val direct = Ref.IntRef()
        direct.element = AssetRepository.directCount
        val balance = Ref.ObjectRef<Long?>()
        balance.element = AssetRepository.assets?.let {
            var sum = 0L
            it.forEach { sum += (it as com.welnorix.geniex.core.api.response.Asset).surplusAmount }
            sum
        }
        floatingBall?.updateStats(balance.element, direct.element)
        // The network refresh runs only with a connection and a non-empty sessionId; otherwise
        // only the cached values are shown.
        if (NetworkState.isNetworkConnected(ShopHeaderHelper.getInstance()) &&
            !TextUtils.isEmpty(UserSession.instance.sessionId)
        ) {
            scope.launch(block = RefreshAssetsBlock(this, direct, balance, null, 1))
        }
    }
}
