/*
 * Base activity that mirrors connectivity into Compose state and runs framework calls inside
 * runCatching. The state starts from NetworkState.hasInternet. When shouldTrackLifecycle is true,
 * a listener added in onCreate and removed in onDestroy keeps it updated; by default that is every
 * activity except LaunchActivity. Resources go through PointExchangeScreens.resetFontScale when
 * the base context is attached and on every getResources call. An exception thrown by super in the
 * wrapped overrides is swallowed, and onShow and onHide are empty hooks.
 */
package com.welnorix.geniex.core

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.welnorix.geniex.LaunchActivity
import activity.compat.AccountScreenState
import androidx.compose.runtime.mutableStateOf
import app.overlay.BooleanCallback
import app.overlay.NetworkState
import app.util3.PointExchangeScreens

open class BaseActivity : AppCompatActivity() {

    /**
     * Backed by mutableStateOf, so Compose code that reads isOnline recomposes when the listener
     * changes it.
     */
    private val stateFlow = mutableStateOf(NetworkState.hasInternet)

    fun isOnline() = stateFlow.value

    /**
     * Registered in onCreate and removed in onDestroy, but only when shouldTrackLifecycle returns
     * true. It keeps isOnline up to date.
     */
    private val lifecycleObserver = BooleanCallback { stateFlow.value = it }

    /**
     * 默认追踪生命周期
     */
    open fun shouldTrackLifecycle() = this !is LaunchActivity

    final override fun getResources(): Resources {
        val resources = super.getResources()
        PointExchangeScreens.resetFontScale(resources)
        return resources
    }

    open fun onShow() {}

    open fun onHide() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {
            AccountScreenState.install(this)
            super.onCreate(savedInstanceState)
        }
        // Uses the same check as onDestroy so that adding and removing the listener stay paired;
        // it sits outside runCatching, so it runs even if super.onCreate threw.
        if (shouldTrackLifecycle()) NetworkState.addListener(lifecycleObserver)
    }

    final override fun attachBaseContext(base: Context) {
        runCatching {
            PointExchangeScreens.resetFontScale(base.resources)
            super.attachBaseContext(base)
        }
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return runCatching {
            super.dispatchKeyEvent(event)
        }.getOrDefault(false)

    }

    /**
     * If dispatch throws, the touch is reported as handled (true), whereas a failed key dispatch
     * above reports false.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return runCatching {
            super.dispatchTouchEvent(ev)
        }.getOrDefault(true)

    }

    override fun onDestroy() {
        if (shouldTrackLifecycle()) NetworkState.removeListener(lifecycleObserver)
        super.onDestroy()
    }

    override fun onPause() {
        runCatching {
            super.onPause()
        }

    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        runCatching {
            super.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onStart() {
        runCatching {
            super.onStart()
        }
    }
}
