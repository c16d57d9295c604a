package intro

import android.graphics.PointF
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One step of the intro guide: the highlighted circle ([point], [radius], in pixels) and the card
 * and picture shown beside it (offsets in dp). A [isCenter] step sits at the bottom centre, [size]
 * pixels above the bottom edge; the card goes below a top step and above a bottom one.
 */
class ShapeConfig(
    val point: PointF,
    val radius: Float,
    val isCenter: Boolean,
    private val cardTop: Float,
    private val cardBottom: Float,
    val isLast: Boolean,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val imageRes: Int,
    private val imageStart: Float,
    private val imageVertical: Float,
    val size: Float,
) {
    val cardTopPadding: Dp get() = cardTop.dp
    val cardBottomPadding: Dp get() = cardBottom.dp
    val imageStartPadding: Dp get() = imageStart.dp
    val imageVerticalPadding: Dp get() = imageVertical.dp
}
