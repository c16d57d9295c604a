package app.widget

import androidx.compose.runtime.Composable
import app.compose.lambdas.ShowConfirmDialog

/**
 * An alert with [title], [text], a check box labelled [checkText] and one confirm button: the app's
 * prompt dialog (ShowConfirmDialog). The button runs [onConfirm]; any close reports
 * setShowDialog(false).
 */
@Composable
fun CheckableAlertDialog(
    setShowDialog: (Boolean) -> Unit,
    title: String,
    text: String,
    confirmText: String,
    onConfirm: () -> Unit,
    checkText: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    ShowConfirmDialog(
        setShowDialog = setShowDialog,
        title = title,
        content = text,
        posBtnTxt = confirmText,
        onPosClick = onConfirm,
        checkText = checkText,
        checked = checked,
        onCheckedChange = onCheckedChange,
    )
}
