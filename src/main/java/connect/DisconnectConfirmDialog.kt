package connect

import androidx.compose.runtime.Composable
import app.home.showDisconnectConfirmDialog
import app.home2.FreeDataViewModel

/** Step 410: a tap on the switch while the vSIM is in use asks before disconnecting. */
private const val STEP_DISCONNECT_CONFIRM = 410

/**
 * Shows the disconnect confirmation (app.home.showDisconnectConfirmDialog) while the connect flow
 * is at step 410.
 */
@Composable
fun showDisconnectConfirmDialogPlaceholder(viewModel: FreeDataViewModel) {
    if (ConnectController.currentStep() != STEP_DISCONNECT_CONFIRM) {
        return
    }
    showDisconnectConfirmDialog(viewModel)
}
