/*
 * Draws a draggable floating watch-ad card inside an animated-visibility scope. A load effect
 * keyed to the banner state fills that state, and a pointer handler moves the card by writing the
 * shared start and end offset states. Clicks go to a switched action on the same banner state.
 */
package app.home2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.account.ui.AdvertiseRewardFlow
import app.balance.SwitchedAction
import app.util3.WatchAdFloatingCard
import app.util3.clickModifier
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
@Composable
internal fun AnimatedVisibilityScope.AdBannerContent(
    bannerState: State<AdvertiseRewardResponse?>,
    maxWidth: Float,
    startOffset: MutableFloatState,
    endOffset: MutableFloatState,
    padding: Float,
    elevation: Float
) {
    // Keyed on bannerState, so a new state object rebuilds the loader and restarts the effect
    // below; the cast throws at runtime unless a MutableState is passed.
    val loadEffect = remember(bannerState) { AdvertiseRewardFlow(bannerState as MutableState<Any?>, null, 1) }
    // LaunchedEffect restarts only when loadEffect changes, so the load runs again only for a new
    // bannerState.
    LaunchedEffect(loadEffect, loadEffect as suspend CoroutineScope.() -> Unit)
    // Rebuilt only when maxWidth changes, so the offset states, padding and elevation are those
    // captured when the width last changed.
    val dragHandler = remember(maxWidth) {
        PointerInputHandler(startOffset, endOffset, padding, maxWidth, elevation)
    }
    // The handler key keeps one gesture coroutine running until the handler is rebuilt.
    val anchorModifier = Modifier.size(76.dp).pointerInput(dragHandler, dragHandler as suspend PointerInputScope.() -> Unit)
    val onClickHandler = remember(bannerState) { SwitchedAction(bannerState as MutableState<Any?>, 10) }
    val clickableModifier = anchorModifier.clickModifier { onClickHandler() }
    // A null response passes a null banner, so the card is drawn with no banner content.
    WatchAdFloatingCard(clickableModifier, bannerState.value?.banner)
}
