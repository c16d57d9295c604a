package app.netspeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.welnorix.tools.netspeed.NetSpeedActivity
import com.welnorix.tools.netspeed.NetSpeedViewModel

/**
 * The speed-test page as NetSpeedActivity sets it: the page's compiled content (NetSpeedContentComposable,
 * kind 1: the theme around the scaffold with its title bar and [NetSpeedBody], then the activity's dialogs),
 * run in this composition for the activity that shows it.
 */
@Composable
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun NetSpeedContentComposable(modifier: Modifier, viewModel: NetSpeedViewModel, adEnabled: Boolean) {
    val activity = LocalContext.current as NetSpeedActivity
    (NetSpeedContentComposable(activity, 1, 0.toByte()) as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** The scaffold's body of the speed-test page: the gauge while it runs, then the result and the ad. */
@Composable
fun NetSpeedBody(activity: NetSpeedActivity, padding: PaddingValues) {
    val viewModel = activity.viewModel
    speedScreen(Modifier.padding(padding), viewModel, onAdvertiseClick = { viewModel.jump(activity) })
}
