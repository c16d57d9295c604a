package animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object Transitions {
    /**
     * A fade in over [spec], or over the default spring when null; [defaults] is the mask of
     * arguments left at their defaults (3: both).
     */
    @JvmStatic
    fun enter(spec: FiniteAnimationSpec<Float>?, defaults: Int): EnterTransition =
        if (spec == null || defaults and 1 != 0) fadeIn() else fadeIn(spec)

    /** A fade out, as [enter]. */
    @JvmStatic
    fun exit(spec: FiniteAnimationSpec<Float>?, defaults: Int): ExitTransition =
        if (spec == null || defaults and 1 != 0) fadeOut() else fadeOut(spec)
}
