package app.home3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * The notice dialogs of the home tab (connect steps, reminders, permission asks): a title, a
 * message with an optional smaller summary, an optional "do not show again" box and one or two
 * buttons. Without a negativeText there is only the positive button.
 */
@Composable
fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String? = null,
    onPositive: () -> Unit,
    onNegative: () -> Unit = onDismissRequest,
    summary: String? = null,
    checkboxText: String? = null,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = {
            Column {
                Text(message)
                if (summary != null) {
                    Text(summary, style = MaterialTheme.typography.bodySmall)
                }
                if (checkboxText != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
                        Text(checkboxText)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onPositive) { Text(positiveText) } },
        dismissButton = if (negativeText == null) null else {
            { TextButton(onClick = onNegative) { Text(negativeText) } }
        },
    )
}
