package app.transition

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/** Transitions between whole pages of a screen. */
object ScreenTransitions {
    /** The new page slides in from the end while the old one slides out to the start. */
    @JvmStatic
    val slide: ContentTransform
        get() = slideInHorizontally { fullWidth -> fullWidth } togetherWith slideOutHorizontally { fullWidth -> -fullWidth }
}
