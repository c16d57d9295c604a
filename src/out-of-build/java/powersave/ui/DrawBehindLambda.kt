/*
 * Draws one circle into a DrawScope. The origin moves to the bottom centre and is rotated by
 * rotation degrees. The circle's radius, sideways sway and height all follow progress.value. The
 * finally blocks restore the canvas, its size and the translation even if drawing throws.
 */
package powersave.ui

import accumulate.ui.AccumulateUi
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class `DrawBehindLambda`(
  val rotation: Float,
  val progress: Animatable<Float, *>,
  val radiusScale: Float,
  val color: Color,
  val direction: Int,
  val amplitude: Float
) : Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? {
    val scope = p1 as DrawScope
    val dx = scope.size.width / 2
    val dy = scope.size.height
    scope.drawContext.transform.translate(dx, dy)
    try {
      val drawContext = scope.drawContext
      val previousSize = drawContext.size
      drawContext.canvas.save()
      try {
        drawContext.transform.rotate(rotation, Offset.Zero)
        // The circle grows and shrinks while rising and swaying sideways
        val phase = 1f - abs(2f * progress.value - 1f)
        val radius = AccumulateUi.dpToPx(phase * maxBubbleRadius * radiusScale)
        // The sway covers one full sine cycle per run. At progress 0.25, x equals direction *
        // amplitude * 100, and at 0.5 it is back to 0.
        val x = direction * amplitude * 100 * sin(progress.value * PI.toFloat() * 2f)
        // A negative y moves the circle up from the bottom edge, reaching the top when progress is
        // 1.
        val y = -(progress.value * scope.size.height)
        scope.drawCircle(color, radius, Offset(x, y))
      } finally {
        drawContext.canvas.restore()
        drawContext.size = previousSize
      }
    } finally {
      scope.drawContext.transform.translate(-dx, -dy)
    }
    return Unit
  }
}
