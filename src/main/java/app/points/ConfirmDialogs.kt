package app.points

import androidx.compose.runtime.Composable
import app.compose.lambdas.ShowConfirmDialog as AppConfirmDialog

/**
 * The app's confirm dialog (app.compose.lambdas.ShowConfirmDialog) under the parameter names the
 * free-time redeem screen calls it by (`CommonComponents.ShowConfirmDialog`, named arguments).
 */
object ConfirmDialogs {

    /** [okConfirm] hears whether the dialog is still shown; the buttons run [okAction] and [cancelAction]. */
    @Composable
    fun ShowConfirmDialog(
        okConfirm: (Boolean) -> Unit,
        title: String,
        content: String,
        btnPosText: String,
        btnNegText: String?,
        okAction: () -> Unit,
        cancelAction: () -> Unit,
    ) = AppConfirmDialog(
        setShowDialog = okConfirm,
        title = title,
        content = content,
        posBtnTxt = btnPosText,
        negBtnTxt = btnNegText,
        onPosClick = okAction,
        onNegClick = cancelAction,
    )
}
