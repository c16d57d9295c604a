package app.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An alert with [title], [text], a check box labelled [checkText] and one confirm button: the
 * button runs [onConfirm] and closes the dialog (setShowDialog(false)), as does a tap outside.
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
    AlertDialog(
        onDismissRequest = { setShowDialog(false) },
        title = { Text(text = title) },
        text = {
            Column {
                Text(text = text)
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = checked, onCheckedChange = onCheckedChange)
                    Text(text = checkText)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                setShowDialog(false)
            }) {
                Text(text = confirmText)
            }
        },
    )
}
