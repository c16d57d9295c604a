/*
 * Lays out the activity section at full or half screen width with fixed padding. It passes the
 * view model's activity response and its item-width measuring function through to
 * NewActivitySection.
 */
package app.home3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.home2.FreeDataViewModel
import com.welnorix.geniex.core.api.response.NewActivity

@Composable
fun ActivityCardVisibility(
    halfWidth: Boolean,
    homeState: FreeDataViewModel,
    onClick: (NewActivity) -> Unit,
) {
    val modifier = Modifier
        .padding(
            horizontal = 16.dp,
        )
        .padding(
            top = 15.dp,
            bottom = 12.dp,
        )

    // Example: on a 411dp-wide screen, halfWidth gives 205dp, because integer division drops the
    // remainder.
    val width = if (halfWidth) {
        (LocalConfiguration.current.screenWidthDp / 2).dp
    } else {
        LocalConfiguration.current.screenWidthDp.dp
    }

    val activityResponse = homeState.getActivityResponse()

    // Wrapped in a lambda so the width is measured whenever the section calls it, not once here.
    val measure = {
        homeState.measureActivityItemWidth()
    }

    NewActivitySection(
        modifier = modifier,
        contentWidth = width,
        activityResponse = activityResponse,
        onItemClick = onClick,
        measureActivityItemWidth = measure,
    )
}
