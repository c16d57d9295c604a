package app.graphics

import androidx.compose.ui.graphics.Color

/** Color.Companion's constants under the name the cleaned sources gave them, packed as the compiled form carries a Color. */
object ColorKeys {
    /** Color.Transparent (= i2.s_2.i): the tool pages' scaffold and title bar show the page's own background. */
    @JvmField
    val color: Long = Color.Transparent.value.toLong()
}
