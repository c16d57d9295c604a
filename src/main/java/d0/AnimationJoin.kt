package d0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/*
 * androidx.compose.animation.core under the names the compiled-form screens use.
 */

/** TweenSpec(durationMillis, easing) with defaults (bit 1 the delay, always 0 here; bit 2 the easing). */
fun <T> q1_2(durationMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
    TweenSpec(durationMillis, 0, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)

/** The animate*AsState facade: b is animateFloatAsState (defaults: bit 2 threshold, 3 label, 4 listener). */
object e_2 {
    @JvmStatic
    fun b(targetValue: Float, animationSpec: AnimationSpec<Float>, composer: Composer, changed: Int, mask: Int): State<Float> =
        AnimationCalls.animateFloatAsState(targetValue, animationSpec, composer, changed)
}
