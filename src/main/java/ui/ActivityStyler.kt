package ui

import android.app.Activity
import android.content.res.Configuration
import androidx.core.view.WindowCompat

/** System-bar styling of the app's screens. */
object ActivityStyler {
    /** Dark status-bar icons on the light theme, light icons in night mode. */
    @JvmStatic
    fun apply(activity: Activity) {
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !night
    }
}
