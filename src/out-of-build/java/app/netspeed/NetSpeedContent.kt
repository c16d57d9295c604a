package app.netspeed

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.welnorix.tools.common.ToolScaffold
import com.welnorix.tools.netspeed.NetSpeedViewModel

/** The speed-test page: the gauge while it runs, then the result and the ad. */
@Composable
fun NetSpeedContentComposable(modifier: Modifier, viewModel: NetSpeedViewModel, adEnabled: Boolean) {
    val activity = LocalContext.current as Activity
    ToolScaffold(activity) { padding ->
        speedScreen(modifier.padding(padding), viewModel, onAdvertiseClick = { viewModel.jump(activity) })
    }
}
