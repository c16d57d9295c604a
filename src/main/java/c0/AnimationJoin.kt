package c0

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/*
 * androidx.compose.animation under the names the compiled-form screens use.
 */

/** The scope an animated page's content runs in. */
typealias d0_2 = AnimatedVisibilityScope

/** EnterTransition.None. */
object x0_2 {
    @JvmField
    val b: EnterTransition = EnterTransition.None
}

/** ExitTransition.None. */
object y0_2 {
    @JvmField
    val b: ExitTransition = ExitTransition.None
}

/**
 * The fade transitions with defaults by mask (bit 0 the animation spec, bit 1 the initial/target
 * alpha, 0): b fadeIn, c fadeOut.
 */
object s0_2 {
    @JvmStatic
    fun b(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask and 1 != 0 || animationSpec == null) fadeIn() else fadeIn(animationSpec)

    @JvmStatic
    fun c(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask and 1 != 0 || animationSpec == null) fadeOut() else fadeOut(animationSpec)
}
