/*
 * Runs as a suspend lambda against a LazyListState and does nothing while a scroll is in progress.
 * Mode 0 springs the list to the nearest item boundary, and any other mode scrolls forward one
 * item over 300 ms. The item width is pullState converted to pixels using scrollState as the
 * density.
 */
package app.home3

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

internal class RefreshIndicatorAnimation(
    private val state: LazyListState,
    private val scrollState: Density,
    private val pullState: State<Dp>,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Once scrolling has stopped, align the list to the nearest item.
                if (!state.isScrollInProgress) {
                    val itemWidth = with(scrollState) { pullState.value.toPx() }
                    // Example: with a width of 100 px, offset 130 gives 30, under half, so the
                    // list scrolls back 30; offset 70 scrolls forward 30; offsets of 2 px or less
                    // are left alone.
                    val offset = state.firstVisibleItemScrollOffset % itemWidth
                    if (offset > 2f) {
                        if (!(offset > itemWidth / 2)) {
                            state.animateScrollBy(-offset, spring())
                        } else {
                            state.animateScrollBy(itemWidth - offset, spring())
                        }
                    }
                }
            }
            else -> {
                // Move the list on by one item.
                if (!state.isScrollInProgress) {
                    val itemWidth = with(scrollState) { pullState.value.toPx() }
                    state.animateScrollBy(itemWidth, tween(300))
                }
            }
        }
    }
}
