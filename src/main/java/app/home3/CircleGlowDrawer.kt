/*
 * Draws a complete 360-degree arc with useCenter set, fitted to the box given by topLeft and size,
 * with color and style fixed at construction; the object itself serves as the DrawScope drawing
 * lambda.
 */
package app.home3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

internal class CircleGlowDrawer(
    private val color: Color,
    private val topLeft: Offset,
    private val size: Size,
    private val style: DrawStyle,
) : (DrawScope) -> Unit {

	override fun invoke(scope: DrawScope) {
        scope.drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = true,
            topLeft = topLeft,
            size = size,
            style = style,
        )
    }
}
