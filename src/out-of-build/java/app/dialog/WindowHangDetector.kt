package app.dialog

import android.content.Context

class WindowHangDetector {

  var mRequireHungStatus = false

  var adjuster: WindowKeyboardAdjuster? = null

  lateinit var mContext: Context

  fun shouldCheckHung(): Boolean {
    // Returns false until mContext is set, which avoids the lateinit access exception. All four
    // conditions must hold.
    if (::mContext.isInitialized) {
      if (ScreenUtils2.getActivity(mContext) != null && ScreenUtils2.supportsHung && mRequireHungStatus && ScreenUtils2.hungEnabled) {
        return true
      }
    }
    return false
  }

}
