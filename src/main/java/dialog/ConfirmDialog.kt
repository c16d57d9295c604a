package dialog

import androidx.compose.runtime.Composable
import app.compose.lambdas.ShowConfirmDialog as AppConfirmDialog

/**
 * The app's confirm dialog (app.compose.lambdas.ShowConfirmDialog) under the name and parameter
 * names the watch-ad flow calls it by: [setShowDialog] hears whether the dialog is still shown,
 * the buttons run [onConfirm] and [onCancel].
 */
@Composable
fun showConfirmDialog(
    setShowDialog: (Boolean) -> Unit,
    title: String,
    content: String,
    posBtnTxt: String,
    negBtnTxt: String? = null,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) = AppConfirmDialog(
    setShowDialog = setShowDialog,
    title = title,
    content = content,
    posBtnTxt = posBtnTxt,
    negBtnTxt = negBtnTxt,
    onPosClick = onConfirm,
    onNegClick = onCancel,
)
