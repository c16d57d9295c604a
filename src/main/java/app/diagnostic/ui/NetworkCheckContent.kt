package app.diagnostic.ui

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.TopTitleBar
import app.detection.ConnectionStatusViewModel
import com.welnorix.geniex.R
import image.DrawableImage

/** The title bar of the network check page, over the page's own background. */
@Composable
fun NetworkCheckTopBar(activity: Activity) {
    TopTitleBar(title = stringResource(R.string.tb_net_detect), containerColor = Color.Transparent, activity = activity)
}

/** The network check page: the overall verdict, the four checks, then ping, jitter and loss. */
@Composable
fun NetworkCheckContent(viewModel: ConnectionStatusViewModel, activity: Activity, padding: PaddingValues) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState()),
    ) {
        ConnectionStatus(viewModel)
        StatusDivider()
        NetworkDetails(activity, viewModel)
        StatsRow(
            viewModel.pingText, viewModel.jitterText, viewModel.lossText,
            viewModel.pingCheckState, viewModel.jitterCheckState, viewModel.lossCheckState,
        )
    }
}

/** One figure of the ping, jitter and loss row: icon and label over the value and its unit. */
@Composable
fun StatItem(modifier: Modifier, value: String, unit: String, iconRes: Int, labelRes: Int, state: DetectState) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            DrawableImage(Modifier.size(16.dp), iconRes)
            Spacer(modifier = Modifier.size(4.dp))
            Text(text = stringResource(labelRes), style = MaterialTheme.typography.bodySmall)
        }
        Spacer(modifier = Modifier.size(4.dp))
        // A missing value shows as "--" without a unit.
        val text = if (value.isEmpty() || value == "--") "--" else value + unit
        val color = if (state == HighlightedState) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
        Text(text = text, style = MaterialTheme.typography.titleSmall.copy(color = color))
    }
}
