package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The shared widgets under the names and parameter names the payment status screens
 * (app/pay/PaymentStatusScreens.kt) call them by; each forwards to app.compose.lambdas.
 */

/** A confirm dialog: [onCancel] hears it closed, [onClick1] / [onClick2] are its two buttons. */
@Composable
fun ShowConfirmDialog(
    onCancel: (Boolean) -> Unit,
    title: String,
    message: String,
    btnText1: String,
    btnText2: String?,
    onClick1: () -> Unit,
    onClick2: (() -> Unit)?,
) {
    app.compose.lambdas.ShowConfirmDialog(
        setShowDialog = onCancel,
        title = title,
        content = message,
        posBtnTxt = btnText1,
        negBtnTxt = btnText2,
        onPosClick = onClick1,
        onNegClick = onClick2,
    )
}

/** A drawable resource as an icon. */
@Composable
fun IconImage(modifier: Modifier = Modifier, drawableResId: Int) {
    app.compose.lambdas.IconImage(modifier = modifier, iconRes = drawableResId)
}

/**
 * The status screens' button, written PrimaryButton(modifier, text, onClick, false): the fourth argument is the
 * placeholder a compiled call passes for an `enabled` left out (its $default mask, which the written form lost), so
 * the button keeps PrimaryButton's default: enabled.
 */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") leftOut: Boolean) {
    app.compose.lambdas.PrimaryButton(modifier, text, onClick)
}

@Composable
fun ClickableText(modifier: Modifier, text: String, onClick: () -> Unit) {
    app.compose.lambdas.ClickableText(modifier, text, onClick)
}
