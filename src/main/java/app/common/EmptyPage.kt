package app.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.AlertContent

/** A page with nothing to show: [message], and a button when [buttonText] is given. */
@Composable
fun EmptyPage(message: String, buttonText: String?, onButtonClick: () -> Unit) {
    AlertContent(
        modifier = Modifier.fillMaxSize(),
        mainText = message,
        buttonText = buttonText,
        onClick = if (buttonText != null) onButtonClick else null,
    )
}
