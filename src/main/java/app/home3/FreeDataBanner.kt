/*
 * Builds the free-data section of the home screen as a composable lambda that runs inside an
 * AnimatedVisibility scope. It stacks a one-line title, the free-data panel and a bottom spacer in
 * a full-width column. When the lambda first enters composition, it reports the shown free-data
 * offer once. The report and the panel both read their config from the same view model.
 */
package app.home3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home2.FreeDataViewModel
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem

/**
 * Returns a lambda rather than drawing directly, so the caller can hand it to AnimatedVisibility
 * as its content. Every callback and showDetails is forwarded unchanged to freeDataPanel.
 */
fun FreeDataBanner(
    homeState: FreeDataViewModel,
    advertiseItem: AdvertiseItem,
    onEvent: (String, String) -> Unit,
    onClick: (BannerAction) -> Unit,
    onRetry: () -> Unit,
    onDismiss: (AdvertiseItem) -> Unit,
    showDetails: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 6.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on Unit, so the report runs once each time the banner enters composition, not on
        // every recomposition. If visibility hides the banner and later shows it again, the report
        // is sent again.
        LaunchedEffect(Unit) {
            reportFreeDataSku(
                homeState = homeState
            )
        }
        // A title longer than the width is cut to one line and ends with an ellipsis.
        Text(
            text = stringResource(R.string.title_data_free_service),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    bottom = 10.dp,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 17.sp,
            )
        )
        freeDataPanel(
            homeState = homeState,
            fdConfig = homeState.getFreeDataConfig(),
            awItem = advertiseItem,
            onEvent = onEvent,
            onClick = onClick,
            onRetry = onRetry,
            onDismiss = onDismiss,
            showDetails = showDetails,
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
