package app.coroutine3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The shared pieces the password screens (ChangePasswordScreen, SetupPasswordScreen,
 * AnimatedMessageContent) call under the names they give them, with their parameter names.
 */
object AuthComponents {

    /**
     * A password field on [textColor] (the field's background), with [label] as its hint; the
     * field that should be typed in first passes [enabled] to take the focus.
     */
    @Composable
    fun InputTextField(
        modifier: Modifier,
        textColor: Color,
        value: String,
        enabled: Boolean = false,
        label: String,
        onValueChange: (String) -> Unit,
    ) = app.compose.lambdas.InputTextField(
        modifier = modifier,
        backgroundColor = textColor,
        value = value,
        requestFocus = enabled,
        placeholder = label,
        onValueChange = onValueChange,
    )

    @Composable
    fun ClickableText(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) =
        app.compose.lambdas.ClickableText(modifier, text, onClick, enabled)

    /** [value] sp. */
    fun spFromInt(value: Int): TextUnit = value.sp
}
