package app.transition

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** How the login and edit forms switch from one step to the next. */
object AnimationSpecs {
    /** The old step fades out while the new one fades in. */
    @JvmField
    val standard: ContentTransform = fadeIn() togetherWith fadeOut()

    /** The new step replaces the old one at once. */
    @JvmField
    val instant: ContentTransform = EnterTransition.None togetherWith ExitTransition.None
}
