/*
 * Maps an integer step to one hard-coded animation script and suspends the caller until that
 * script finishes, so callers can chain steps by awaiting each flashSequence call in turn. The
 * extension function is the entry point: it wraps the receiver in a one-shot FlashSequence and
 * runs flash at once. Steps 0 through 27 have their own scripts, and any other value, including a
 * negative one, falls to the else branch. Starting another animateTo on the same Animatable
 * cancels the one in progress, so overlapping steps cut each other short.
 */
package app.balance

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import app.home.HomeAdManager
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import kotlinx.coroutines.delay
import powersave.ui.BatteryBodyHeight

// Runs the fixed animation selected by step on the given animatable.
internal class FlashSequence(
    private val animatable       : Animatable<Float, AnimationVector1D>,
    private val step             : Int
) {

    suspend fun flash() { when(step) {
        // With RepeatMode.Restart, each of the 7 passes jumps back to the starting value and runs
        // to -1f again in 500 ms, so this takes about 3.5 s.
        0 -> animatable.animateTo(-1f, repeatable(
            iterations      = 7,
            animation       = tween(500, easing = FastOutLinearInEasing),
            repeatMode      = RepeatMode.Restart
        ))
        1 -> animatable.animateTo(1f)
        2 -> {
            animatable.animateTo(1f, tween(500))
            delay(4500)
            animatable.animateTo(0f, tween(500))
            // This runs only after the 500 ms rise, the 4500 ms hold and the 500 ms fall, about
            // 5.5 s in total. If the coroutine is cancelled earlier, animateTo or delay throws,
            // and clearStatus is skipped.
            HomeAdManager.clearStatus()
        }
        3 -> animatable.animateTo(0f, tween(150))
        4 -> animatable.animateTo(1f, tween(150))
        5 -> animatable.animateTo(0f, tween(300))
        6 -> animatable.animateTo(1f, tween(300))
        7 -> {
            delay(50)
            animatable.animateTo(1f, tween(420))
        }
        8 -> {
            delay(50)
            animatable.animateTo(0f, tween(420))
        }
        9 -> {
            delay(370)
            animatable.animateTo(1f, tween(500))
        }
        10 -> {
            delay(680)
            animatable.animateTo(1f, tween(620, easing = LinearEasing))
        }
        // Steps 11 to 20 alternate between BatteryBodyHeight.value on odd steps and 1f on even
        // steps, each linear over 1020 ms. For example, running 11 and then 12 takes 2040 ms.
        11 -> animatable.animateTo(BatteryBodyHeight.value, tween(1020, easing = LinearEasing))
        12 -> animatable.animateTo(1f, tween(1020, easing = LinearEasing))
        13 -> animatable.animateTo(BatteryBodyHeight.value, tween(1020, easing = LinearEasing))
        14 -> animatable.animateTo(1f, tween(1020, easing = LinearEasing))
        15 -> animatable.animateTo(BatteryBodyHeight.value, tween(1020, easing = LinearEasing))
        16 -> animatable.animateTo(1f, tween(1020, easing = LinearEasing))
        17 -> animatable.animateTo(BatteryBodyHeight.value, tween(1020, easing = LinearEasing))
        18 -> animatable.animateTo(1f, tween(1020, easing = LinearEasing))
        19 -> animatable.animateTo(BatteryBodyHeight.value, tween(1020, easing = LinearEasing))
        20 -> animatable.animateTo(1f, tween(1020, easing = LinearEasing))
        21 -> {
            delay(1000)
            // After a 1 s wait, the value blinks 1, 0, 1 over 100 + 100 + 200 = 400 ms.
            animatable.animateTo(1f, tween(100, easing = LinearEasing))
            animatable.animateTo(0f, tween(100, easing = LinearEasing))
            animatable.animateTo(1f, tween(200, easing = LinearEasing))
        }
        22 -> animatable.animateTo(0f, tween(220, easing = LinearEasing))
        23 -> animatable.animateTo(0f, tween(220, easing = LinearEasing))
        // A damping ratio of 0.2 is underdamped, so the value overshoots past 1f and oscillates
        // before it settles, with no fixed duration.
        24 -> animatable.animateTo(1f, spring(dampingRatio = 0.2f, stiffness = 400f))
        25 -> animatable.animateTo(1f, tween(300))
        26 -> animatable.animateTo(1f, tween(300))
        27 -> animatable.animateTo(2.33f, tween(900))
        else -> {
            // Any step outside 0 to 27 waits 300 ms and then fades to 0 over 300 ms.
            delay(300)
            animatable.animateTo(0f, tween(300))
        }
    }}
}

/** Runs the fixed animation number [step] of FlashSequence on this animatable. */
@Suppress("UNCHECKED_CAST")
suspend fun Animatable<Float, *>.flashSequence(step: Int) =
    FlashSequence(this as Animatable<Float, AnimationVector1D>, step).flash()
