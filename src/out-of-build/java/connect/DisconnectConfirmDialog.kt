package connect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.home2.FreeDataViewModel
import app.home3.ConfirmDialog
import com.welnorix.geniex.R

/** Step 410: a tap on the switch while the vSIM is in use asks before disconnecting. */
private const val STEP_DISCONNECT_CONFIRM = 410

/**
 * Shows the disconnect confirmation while the connect flow is at step 410. Keeping the connection
 * or disconnecting both close the step; "do not show again" clears the "remind_disconnect"
 * preference that makes the home switch ask first.
 */
@Composable
fun showDisconnectConfirmDialogPlaceholder(viewModel: FreeDataViewModel) {
    if (ConnectController.currentStep() != STEP_DISCONNECT_CONFIRM) {
        return
    }
    val dontShowAgain = remember { mutableStateOf(false) }
    val close = {
        if (dontShowAgain.value) {
            connectPreferences().store.encode("remind_disconnect", false)
        }
        ConnectController.showStep(0)
    }
    ConfirmDialog(
        onDismissRequest = { ConnectController.showStep(0) },
        title = stringResource(R.string.confirm_notice_title),
        message = stringResource(R.string.disconnect_confirm_msg),
        positiveText = stringResource(R.string.action_keep_connect),
        negativeText = stringResource(R.string.action_disconnect),
        onPositive = close,
        onNegative = {
            close()
            viewModel.disconnect()
        },
        checkboxText = stringResource(R.string.do_not_show_again),
        checked = dontShowAgain.value,
        onCheckedChange = { dontShowAgain.value = it },
    )
}
