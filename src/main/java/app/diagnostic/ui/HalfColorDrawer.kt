package app.diagnostic.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate

// Fills the upper half with color1 and the lower half with color2, then draws the content on top.
class HalfColorDrawer(
    val color1: Color,
    val color2: Color
) : (ContentDrawScope) -> Unit {
    /**
     * Draws the upper band, then the lower band, then the content.
     */
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawRect(
                color1, size = Size(size.width, size.height / 2)
            )
            // Shifts the origin down by half, so a 16dp box gets its lower fill from 8dp to 16dp.
            translate(top = size.height / 2) {
                drawRect(
                    color2, size = Size(size.width, size.height / 2)
                )
            }
            // Drawn last so the content stays above both fills.
            drawContent()
        }
    }
}
