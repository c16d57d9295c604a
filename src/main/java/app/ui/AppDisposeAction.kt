package app.ui

import android.app.Dialog
import androidx.compose.runtime.DisposableEffectResult
import app.analytics.ActivityAnalytics

/**
 * What a composition effect undoes when it leaves, picked by [mode]: the modes the program builds
 * (the other modes of the merged group stand in DisposeActionUnreached).
 */
class DisposeAction(@JvmField val mode: Int, @JvmField val target: Any?) : DisposableEffectResult {

    override fun dispose() {
        when (mode) {
            // The dialog the effect showed is dismissed.
            4 -> (target as Dialog).dismiss()
            // The page the effect showed is reported as left.
            14 -> ActivityAnalytics.trackEvent(target as String)
            else -> throw IllegalArgumentException("DisposeAction mode $mode")
        }
    }
}
