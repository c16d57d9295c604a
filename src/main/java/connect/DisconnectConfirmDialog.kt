package connect

import androidx.compose.runtime.Composable
import app.home.showStateDialog
import app.home2.FreeDataViewModel

/** Step 402 (buy data): the home's own dialogs show it (FreeDataViewModel.showNoAsset). */
private const val STEP_PURCHASE = 402

/**
 * Shows the dialog of the connect flow's current step (app.home.showStateDialog: the card switch 400,
 * the disconnect confirmation 410 when the switch is tapped while the vSIM is in use, the shortcut prompt
 * 420 of the start-up checks ...), except the buy-data step, which the home shows itself.
 */
@Composable
fun showDisconnectConfirmDialogPlaceholder(viewModel: FreeDataViewModel) {
    if (ConnectController.currentStep() == STEP_PURCHASE) {
        return
    }
    showStateDialog(viewModel)
}
