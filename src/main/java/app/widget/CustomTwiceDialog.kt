package app.widget

import androidx.compose.runtime.Composable
import app.compose.lambdas.ShowConfirmDialog

/**
 * A two-button dialog, the app's prompt dialog (ShowConfirmDialog): [confirmText] runs [onConfirm],
 * [cancelText] runs [onCancel]; any close reports [onDismiss].
 */
@Composable
fun CustomTwiceDialog(
    onDismiss: () -> Unit,
    title: String,
    textContent: String,
    cancelText: String,
    confirmText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    ShowConfirmDialog(
        setShowDialog = { onDismiss() },
        title = title,
        content = textContent,
        posBtnTxt = confirmText,
        negBtnTxt = cancelText,
        onPosClick = onConfirm,
        onNegClick = onCancel,
    )
}
