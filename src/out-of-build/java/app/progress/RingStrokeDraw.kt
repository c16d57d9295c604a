/*
 * Draws two round-capped horizontal lines whose full length is progress.value pixels. The first is
 * a track in color, and the second is an accentColor line over it that covers percent of that
 * length.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.util3.dpToPixels
import app.util3.dpToPx

class RingStrokeDraw(
    val color: Color,
    val percent: Int,
    val accentColor: Color,
    val progress: MutableState<Int>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawLine(
            color = color,
            start = Offset(0f, 1.5f.dpToPx()),
            end = Offset(progress.value.toFloat(), 1.5f.dpToPx()),
            strokeWidth = 3.dpToPixels(),
            cap = StrokeCap.Round
        )
        // This line is drawn second, so it lies on top. With a width of 300 px and percent 40, it
        // ends at 300 * 40 / 100 = 120 px.
        scope.drawLine(
            color = accentColor,
            start = Offset(0f, 1.5f.dpToPx()),
            end = Offset(progress.value.toFloat() * percent / 100f, 1.5f.dpToPx()),
            strokeWidth = 3.dpToPixels(),
            cap = StrokeCap.Round
        )
    }
}
