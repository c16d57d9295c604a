package app.components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/** A secondary action: an outlined button with one line of text, in bold when bold is set. */
@Composable
fun OutlineButton(modifier: Modifier, text: String, onClick: () -> Unit, bold: Boolean = true) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(
            text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

/** The main action: a filled button with one line of text. */
@Composable
fun FillButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
