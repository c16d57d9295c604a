package pc

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brush.Companion under its R8 name. */
object g_2 {
    /** horizontalGradient(colors) across the whole width. */
    @JvmStatic
    fun i(colors: List<*>): Brush = Brush.horizontalGradient(colors.map { it as Color })
}
