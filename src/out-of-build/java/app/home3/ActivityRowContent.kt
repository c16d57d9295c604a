/*
 * Fills a LazyListScope with Int.MAX_VALUE items, each drawn by the lambda from
 * ActivityItemsContent, so the row can scroll through the activity list over and over.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.api.response.NewActivityResponse

/**
 * The State arguments are read inside the item content and its measure callback. Changes to width,
 * height or padding therefore reach the items through those reads, without rebuilding this lambda.
 */
fun ActivityRowContent(
    activityResponse: NewActivityResponse?,
    columnCount: Int,
    listState: LazyListState,
    onActivityClick: (NewActivity?) -> Unit,
    widthState: State<Dp>,
    heightState: State<Dp>,
    paddingState: State<Dp>,
): LazyListScope.() -> Unit = {
    val itemContent = ActivityItemsContent(
        activityResponse = activityResponse,
        columnCount = columnCount,
        listState = listState,
        onActivityClick = onActivityClick,
        widthState = widthState,
        heightState = heightState,
        paddingState = paddingState,
    )
    items(Int.MAX_VALUE, itemContent = itemContent)
}
