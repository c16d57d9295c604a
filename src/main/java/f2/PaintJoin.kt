package f2

import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** The draw modifiers under their R8 names. */
object f_2 {
    /** clip(shape). */
    @JvmStatic
    fun b(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): Modifier = modifier.clip(shape)

    /**
     * paint(painter, alignment, contentScale, alpha, colorFilter) with defaults (bit 2 alignment,
     * bit 3 content scale, bit 4 alpha, bit 5 color filter; the painter is sized to its intrinsics).
     */
    @JvmStatic
    fun g(
        modifier: Modifier,
        painter: Painter,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        mask: Int
    ): Modifier = modifier.paint(
        painter,
        alignment = if (mask and 4 != 0 || alignment == null) Alignment.Center else alignment,
        contentScale = if (mask and 8 != 0 || contentScale == null) ContentScale.Inside else contentScale,
        alpha = if (mask and 16 != 0) 1f else alpha,
        colorFilter = if (mask and 32 != 0) null else colorFilter
    )
}
