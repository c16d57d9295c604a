/*
 * Plays an entrance sequence and then an endless pulse in the receiver scope. After an optional
 * delay it runs fadeIn, launches a flash and a shake as child coroutines, and animates fadeOut and
 * then pulseAnim to 1. Finally it swings progressAnim between 0 and 5 until the scope is
 * cancelled.
 */
package powersave.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import app.balance.flashSequence
import app.balance.shakeAnimator
import d0.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.`AnimLoop`(
  `variant`: Int,
  `delayMs`: Long,
  `fadeIn`: Animatable<Float, *>,
  `fadeOut`: Animatable<Float, *>,
  `pulseAnim`: Animatable<Float, *>,
  `progressAnim`: Animatable<Float, *>,
  `iconAnim`: Animatable<Float, *>,
  `textAnim`: Animatable<Float, *>
) {
  if (delayMs > 0) {
    delay(delayMs)
  }
  runAnimationOnce(fadeIn)
  launch {
    // Variant 0 gives flashSequence(22) here and shakeAnimator(1) below.
    iconAnim.flashSequence(22 + variant)
  }
  fadeOut.animateTo(1f, tween(220, easing = x_2.d))
  pulseAnim.animateTo(1f, tween(200, easing = x_2.d))
  launch {
    textAnim.shakeAnimator(variant + 1)
  }
  // This is a 30 ms pause before the loop starts.
  delay(600 / 20L)
  // Pulse back and forth until the scope is cancelled
  while (isActive) {
    progressAnim.animateTo(5f, tween(600))
    progressAnim.animateTo(0f, tween(600))
  }
}
