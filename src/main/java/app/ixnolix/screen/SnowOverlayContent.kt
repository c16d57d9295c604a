/*
 * Draws falling stars and tumbling snowflakes inside a box, driven by one progress value. Each
 * star starts when progress passes its sparkleLevels entry, and each of 17 flakes starts one
 * seventeenth apart. Each item falls from above the top edge to the bottom edge and is no longer
 * drawn once its own fall is complete. Each flake's column and scale come from generators seeded
 * by its index, so the layout is the same on every recomposition.
 */
package app.ixnolix.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.Dp

import app.compose.lambdas.IconImage

import com.welnorix.geniex.R

import kotlin.random.Random

/**
 * Display the falling star and snow animation on the page
 *
 * @param flashTime animation progress
 * @param starAlpha falling star size, stars start this far above the top edge
 * @param snowRotate base snowflake size, scaled per flake
 */
@Composable
fun BoxWithConstraintsScope.SnowOverlayContent(
    flashTime: Float, starAlpha: Dp, snowRotate: Dp
) {
    for ((i, fI) in IxnoLixScreen.sparkleLevels.withIndex()) {
        val flashStartAt = fI.toFloat()
        if (flashTime > flashStartAt) {
            // Each star falls over 0.1 of progress; a star starting at 0.5 has flash 0.5 at
            // progress 0.55.
            val flash = ((flashTime - flashStartAt) / 0.1F).coerceAtMost(1f)
            if (flash < 1F) {
                val startX = maxWidth * IxnoLixScreen.starLevels[i].toFloat()
                // With y = startY * flash - starAlpha, flash 0 places the star starAlpha above the
                // top and flash 1 places it at maxHeight.
                val startY = maxHeight + starAlpha
                IconImage(
                    modifier = Modifier
                        .offset(startX, startY * flash - starAlpha), // modify the display position
                    iconRes = R.drawable.tb_ic_falling_star
                )
            }
        }
    }
    for (fI in 0..<17) {
        // Flake 16 starts at about 0.941, so at progress 1 it has only reached flash of about
        // 0.17.
        val flashStartAt = fI / 17f
        if (flashTime > flashStartAt) {
            // Flakes take 0.35 of progress to fall, longer than stars.
            val flash = ((flashTime - flashStartAt) / 0.35F).coerceAtMost(1f)
            val scaleValue: Float =
                IxnoLixScreen
                    .waveScales[
                            Random(fI).nextInt(
                                0, IxnoLixScreen.waveScales.size
                            )
                    ]
            if (flash < 1F) {
                // This seeded generator restarts with the same seed fI but uses a different range,
                // so its index may differ from the scale index.
                val startX = maxWidth *
                        IxnoLixScreen.snowLevels[
                                Random(fI).nextInt(
                                    0, IxnoLixScreen.snowLevels.size
                                )
                        ]
                // The size is scaled per flake, and the start height uses this size so larger
                // flakes begin further above the top.
                val snowSize = snowRotate * scaleValue
                val startY = maxHeight + snowSize
                IconImage(
                    modifier = Modifier
                        .offset(startX, startY * flash - snowSize) // modify the display position
                        .scale(scaleValue, scaleValue)
                        .rotate(flash * 180.0F), // Run the snow rolling animation
                    iconRes = R.drawable.tb_ic_snow
                )
            }
        }
    }
}
