package powersave.ui

import androidx.compose.ui.graphics.Color

/**
 * The particles that rise from the battery while power save runs: start x and sideways drift in
 * dp, colour, and radius in dp. The page cycles its 25 particles through these.
 */
object AssetAdapter {
    class Particle(val x: Float, val y: Float, val color: Color, val scale: Float)

    /** Spread over the battery's width, alternating drift side and the page's two accent colours. */
    val items: List<Particle> = List(8) { i ->
        Particle(
            x = 125f + i * 15f,
            y = if (i % 2 == 0) 20f else -20f,
            color = if (i % 2 == 0) ShadowColor else HighlightColor,
            scale = 2f + i % 3,
        )
    }
}
