package util

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window styling shared by the app's dialogs. */
object WindowStyleUtils {

    /**
     * Draws [window]'s content behind the system bars with a transparent navigation bar; [light]
     * asks for dark navigation-bar icons, which stay readable on a light background.
     */
    @JvmStatic
    fun applyStyle(window: Window, light: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = light
    }
}
