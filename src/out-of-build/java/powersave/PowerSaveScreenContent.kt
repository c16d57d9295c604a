package powersave

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnorix.tools.common.ToolScaffold
import com.welnorix.tools.powersave.PowerSaveActivity
import com.welnorix.tools.powersave.PowerSaveViewModel
import powersave.ui.PowerSaveScaffold

/** The power-save page: the optimizing animation, then the result, and the pause dialog. */
@Composable
fun PowerSaveComposable(
    activity: PowerSaveActivity,
    viewModel: PowerSaveViewModel,
    showConfirmDialog: @Composable () -> Unit,
) {
    ToolScaffold(activity) { padding ->
        PowerSaveScaffold(
            modifier = Modifier.padding(padding),
            viewModel = viewModel,
            onBackToHome = { activity.onBackPressed() },
            onAdvertiseClick = { viewModel.jump(activity) },
        )
    }
    showConfirmDialog()
}
