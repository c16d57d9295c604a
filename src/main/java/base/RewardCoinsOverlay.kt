package base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.account.FreeDataConfigHolder
import app.home2.AdBannerContent
import kotlin.math.roundToInt

/**
 * The floating watch-an-ad card that earns reward coins, over the home screen. It shows while the
 * reward state holds an offer (remaining ad times above 0) and can be dragged within
 * maxHeightDp x maxWidthDp.
 */
@Composable
fun RewardCoinsOverlay(modifier: Modifier, maxHeightDp: Int, maxWidthDp: Int) {
    val rewardState = FreeDataConfigHolder.configState.collectAsState()
    val density = LocalDensity.current
    val maxWidth = with(density) { maxWidthDp.dp.toPx() }
    val padding = with(density) { 12.dp.toPx() }
    val elevation = with(density) { 4.dp.toPx() }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    Box(
        modifier
            .heightIn(max = maxHeightDp.dp)
            .widthIn(max = maxWidthDp.dp)
            .offset { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
    ) {
        AnimatedVisibility(visible = rewardState.value != null) {
            AdBannerContent(rewardState, maxWidth, offsetX, offsetY, padding, elevation)
        }
    }
}
