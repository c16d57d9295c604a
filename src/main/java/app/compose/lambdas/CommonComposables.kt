package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The shared composables of CommonComponents.kt under the parameter names the source-form Kotlin
 * screens call them by (`CommonComponents.X(name = ...)`; the Java class CommonComponents serves
 * the compiled-form callers, and Kotlin takes no named arguments for a Java method).
 */
object CommonComposables {

    /** ShowConfirmDialog: [okConfirm] hears whether the dialog is still shown. */
    @Composable
    fun ShowConfirmDialog(
        okConfirm: (Boolean) -> Unit,
        title: String,
        content: String,
        btnPosText: String,
        btnNegText: String?,
        okAction: () -> Unit,
        cancelAction: () -> Unit,
    ) = app.compose.lambdas.ShowConfirmDialog(okConfirm, title, content, btnPosText, btnNegText, okAction, cancelAction)

    /** ActionButton: a full button with [text]; [onClick] runs on a tap. */
    @Composable
    fun ActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) =
        app.compose.lambdas.ActionButton(modifier, text, onClick, enabled)
}
