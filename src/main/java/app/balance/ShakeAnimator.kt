/*
 * Drives one float Animatable in an endless loop while the passed coroutine scope stays active,
 * picking one of two motion patterns from the integer given at construction. The caller owns the
 * Animatable and reads its value elsewhere. Each animateTo suspends until its leg ends, so the
 * legs run strictly one after another.
 */
package app.balance

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ShakeAnimator(
    private val sp: Animatable<Float, AnimationVector1D>,
    private val layoutDirectionAlias: Int,
) {

    // Variant 0 wiggles between -15 and 15 and pauses; the others pulse between 6 and 0.
    suspend fun invoke(items: CoroutineScope) {
        when (layoutDirectionAlias) {
            0 -> {
                while (items.isActive) {
                    sp.animateTo(-15.0f, tween(100, easing = FastOutSlowInEasing))
                    sp.animateTo(15.0f, tween(100, easing = FastOutSlowInEasing))
                    sp.animateTo(-15.0f, tween(100, easing = FastOutSlowInEasing))
                    sp.animateTo(15.0f, tween(100, easing = FastOutSlowInEasing))
                    sp.animateTo(0.0f, tween(100, easing = FastOutSlowInEasing))
                    // One cycle lasts about 1100 ms, five 100 ms legs plus this 600 ms pause.
                    // isActive is checked only before each new cycle.
                    delay(600L)
                }
            }
            else -> {
                while (items.isActive) {
                    // Each pulse cycle takes 1200 ms: 600 ms out to 6 and 600 ms back to 0.
                    sp.animateTo(6.0f, tween(600))
                    sp.animateTo(0.0f, tween(600))
                }
            }
        }
    }
}

