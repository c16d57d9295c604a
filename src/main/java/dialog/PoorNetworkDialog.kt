package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Two-button notice shown when the network is poor. */
@Composable
fun showPoorNetworkDialog(
    onDismiss: () -> Unit,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onPositive) { Text(positiveText) } },
        dismissButton = { TextButton(onClick = onNegative) { Text(negativeText) } },
    )
}
