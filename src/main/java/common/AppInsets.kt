package common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** The spacing of the app's full-screen content. */
object AppInsets {
    @JvmStatic
    fun getInstance(): AppInsets = this

    /** Space between a page's content and the screen's left and right edges. */
    fun contentPadding(): PaddingValues = PaddingValues(horizontal = 16.dp)
}
