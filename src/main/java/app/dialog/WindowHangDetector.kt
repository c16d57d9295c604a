/*
 * Decides whether the hung status should be checked, using a context set later and the detector's
 * own flag.
 */
package app.dialog

import android.content.Context
import screen.ScreenUtils2

class WindowHangDetector {

  var mRequireHungStatus = false

  var adjuster: WindowKeyboardAdjuster? = null

  lateinit var mContext: Context

  /** The dialog window's context, as the input dialog sets it. */
  var context: Context
    get() = mContext
    set(value) {
      mContext = value
    }

  fun shouldCheckHung(): Boolean {
    // While the context is still unset, this returns false instead of throwing.
    if (::mContext.isInitialized) {
      if (ScreenUtils2.getActivity(mContext) != null && ScreenUtils2.supportsHung && mRequireHungStatus && ScreenUtils2.hungEnabled) {
        return true
      }
    }
    return false
  }

}
