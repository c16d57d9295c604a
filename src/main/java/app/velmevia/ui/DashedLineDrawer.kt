/*
 * A draw callback that paints one horizontal line, in a style picked by which constructor made it.
 * The (color, size) form draws a round-capped dashed line along the top edge, as thick as the
 * canvas is high, with dash and gap each size dp long. The (size, color) form draws a solid line
 * size dp thick, offset so the stroke's top sits on the top edge. The colour is held as a Long
 * holding a Compose Color's packed bits.
 */
package app.velmevia.ui

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toComposePathEffect as asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineDrawer private constructor(
    private val kind: Int,
    private val size: Float,
    private val color: Long,

    ) : (DrawScope) -> Unit {

    /**
     * The two constructors differ only in argument order, and that order alone selects kind 1 or
     * kind 0.
     */
    constructor(size: Float, color: Long) : this(1, size, color)

    constructor(color: Long, size: Float) : this(0, size, color)

    override fun invoke(drawContext: DrawScope) {
        if (kind == 0) {
            drawContext.apply {
                // Dashed line along the top edge, as thick as the canvas is high
                val start = Offset(0.0f, 0.0f)
                val end = Offset(drawContext.size.width, 0.0f)
                // The stroke is centred on y = 0, so half its thickness falls above the top edge.
                val width = drawContext.size.height
                drawLine(
                    color = Color(color.toULong()),
                    start = start,
                    end = end,
                    strokeWidth = width,
                    cap = StrokeCap.Round,
                    pathEffect = DashPathEffect(
                        floatArrayOf(
                            Dp(this@DashedLineDrawer.size).toPx(),
                            Dp(this@DashedLineDrawer.size).toPx(),
                        ),
                        0.0f,
                    ).asComposePathEffect(),
                )
            }
        } else {
            drawContext.apply {
                // Solid line across the full width, centred on the stroke
                val width = Dp(this@DashedLineDrawer.size).toPx()
                val height = Dp(this@DashedLineDrawer.size).toPx()
                // Half the stroke thickness as y puts the stroke's top at 0; with size 2 at
                // density 3 the stroke is 6 px, y is 3 and it covers 0 to 6.
                val start = Offset(0.0f, height / 2)
                val end = Offset(drawContext.size.width, Dp(this@DashedLineDrawer.size).toPx() / 2)
                drawLine(
                    color = Color(color.toULong()),
                    start = start,
                    end = end,
                    strokeWidth = width,
                )
            }
        }
    }
}
