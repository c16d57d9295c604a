package compat

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Window attributes of the privacy dialog. */
object WindowAttributesHelper {
    /** Lets the dialog's window extend into the display cutout on the short edges. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyDisplayCutoutMode(params: WindowManager.LayoutParams) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
