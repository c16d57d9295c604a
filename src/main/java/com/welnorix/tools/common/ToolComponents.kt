package com.welnorix.tools.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.lambdas.ShowConfirmDialog as ConfirmDialog

/**
 * The app's confirm dialog (app.compose.lambdas.ShowConfirmDialog) under the name and parameter
 * names the tool screens call it by (`CommonComponents.ShowConfirmDialog`).
 */
object ToolComponents {

    /** [onDismiss] runs when the dialog closes without a button (back or outside). */
    @Composable
    @JvmName("ShowConfirmDialogWithDismiss")
    fun ShowConfirmDialog(
        title: String,
        contentText: String,
        positiveButtonText: String,
        negativeButtonText: String? = null,
        onDismiss: () -> Unit,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit,
        cancelable: Boolean = true,
    ) {
        // A button tap also closes the dialog: only a close without a tap counts as dismissed.
        val tapped = remember { BooleanArray(1) }
        ConfirmDialog(
            setShowDialog = { shown -> if (!shown && !tapped[0]) onDismiss() },
            title = title,
            content = contentText,
            posBtnTxt = positiveButtonText,
            negBtnTxt = negativeButtonText,
            onPosClick = { tapped[0] = true; onPositiveButtonClick() },
            onNegClick = { tapped[0] = true; onNegativeButtonClick() },
            cancelable = cancelable,
        )
    }

    /** [onDismiss] hears whether the dialog is still shown (the positional form of the app's dialog). */
    @Composable
    fun ShowConfirmDialog(
        onDismiss: (Boolean) -> Unit,
        title: String,
        message: String,
        positive: String,
        negative: String?,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
    ) = ConfirmDialog(onDismiss, title, message, positive, negative, onPositiveClick, onNegativeClick)
}
