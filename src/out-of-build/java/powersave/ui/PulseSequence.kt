/*
 * Runs alphaAnim through runAnimationOnce and only then starts five child coroutines in the
 * receiver scope. Four call flashSequence with 7 to 10 on scaleAnim, offsetAnim, colorAnim and
 * sizeAnim. The fifth calls chunkDownloader on rotateAnim with the other nine animatables. The
 * function returns once they are launched, and the children keep running until they end or the
 * scope is cancelled.
 */
package powersave.ui

import androidx.compose.animation.core.Animatable
import app.balance.flashSequence
import app.download.chunkDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.`PulseSequence`(
  `alphaAnim`: Animatable<Float, *>,
  `scaleAnim`: Animatable<Float, *>,
  `offsetAnim`: Animatable<Float, *>,
  `colorAnim`: Animatable<Float, *>,
  `sizeAnim`: Animatable<Float, *>,
  `rotateAnim`: Animatable<Float, *>,
  `fadeAnim`: Animatable<Float, *>,
  `slideAnim`: Animatable<Float, *>,
  `bounceAnim`: Animatable<Float, *>,
  `glowAnim`: Animatable<Float, *>,
  `pulseAnim`: Animatable<Float, *>,
  `shakeAnim`: Animatable<Float, *>,
  `tintAnim`: Animatable<Float, *>,
  `blinkAnim`: Animatable<Float, *>,
  `flashAnim`: Animatable<Float, *>
) {
  runAnimationOnce(alphaAnim)
  launch {
    scaleAnim.flashSequence(7)
  }
  launch {
    offsetAnim.flashSequence(8)
  }
  launch {
    colorAnim.flashSequence(9)
  }
  launch {
    sizeAnim.flashSequence(10)
  }
  launch {
    rotateAnim.chunkDownloader(fadeAnim, slideAnim, bounceAnim, glowAnim, pulseAnim, shakeAnim, tintAnim, blinkAnim, flashAnim)
  }
}
