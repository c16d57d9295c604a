/*
 * Produces the item lambda for a lazy row of activity cards. Each index maps onto the activity
 * list by modulo. Each card gets its width from widthState and a callback that reports its
 * measured extent.
 */
package app.home3

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.api.response.NewActivityResponse

/**
 * columnCount must not be zero, since index % 0 throws ArithmeticException. Example: with
 * columnCount 3, index 7 maps to activity 1. If the list has fewer entries than columnCount, or
 * the response is null, getOrNull yields null and the card gets a null activity. The measure
 * callback returns height plus padding only while this index is among the list's visible items;
 * otherwise it returns 0dp.
 */
fun ActivityItemsContent(
    activityResponse: NewActivityResponse?,
    columnCount: Int,
    listState: LazyListState,
    onActivityClick: (NewActivity?) -> Unit,
    widthState: State<Dp>,
    heightState: State<Dp>,
    paddingState: State<Dp>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->

    val modifier = Modifier
        .width(widthState.value)
        .fillMaxHeight()

    // The row repeats the activity list endlessly
    val activity = activityResponse?.activityList?.getOrNull(
        index % columnCount
    )

    NewActivityCard(
        modifier = modifier,
        activity = activity,
        onActivityClick = onActivityClick,
        measureActivityItemWidth = {
            val isVisible = listState.layoutInfo.visibleItemsInfo
                .any { it.index == index }

            val height = heightState.value
            val padding = paddingState.value
            if (isVisible) height + padding else 0.dp
        }
    )
}
