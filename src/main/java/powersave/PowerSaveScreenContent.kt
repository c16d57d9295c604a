package powersave

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.welnorix.tools.powersave.PowerSaveActivity
import com.welnorix.tools.powersave.PowerSaveViewModel
import powersave.ui.PowerSaveScaffold

/**
 * The power-save page as PowerSaveActivity sets it: the page's compiled content (PowerSaveComposable, kind 0:
 * the theme around the scaffold with its title bar and [PowerSaveBody]), run in this composition. The compiled
 * content shows the activity's pause dialog itself (its showConfirmDialog).
 */
@Composable
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun PowerSaveComposable(
    activity: PowerSaveActivity,
    viewModel: PowerSaveViewModel,
    showConfirmDialog: @Composable () -> Unit,
) {
    (PowerSaveComposable(activity, 0, 0.toByte()) as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** The scaffold's body of the power-save page: the optimizing animation, then the result and the ad. */
@Composable
fun PowerSaveBody(activity: PowerSaveActivity, padding: PaddingValues) {
    val viewModel = activity.viewModel
    PowerSaveScaffold(
        modifier = Modifier.padding(padding),
        viewModel = viewModel,
        onBackToHome = { activity.onBackPressed() },
        onAdvertiseClick = { viewModel.jump(activity) },
    )
}
