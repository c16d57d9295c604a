/*
 * Checks focus every 50 ms and stops once the provider's context has window focus. It also stops
 * if the context is not an Activity, so a non-Activity context never makes it wait.
 */
package com.welnorix.geniex.home

import android.app.Activity
import kotlinx.coroutines.delay

// Waits until the hosting activity has window focus
internal class GuideWindowFocusCoroutine(
    private val provider: TrialProvider
) {
    suspend fun run() {
        while (true) {
            val hasFocus = (provider.context as? Activity)?.hasWindowFocus() ?: false
            if (!(hasFocus == false && (provider.context as? Activity) != null)) break
            delay(50)
        }
        return
    }
}
