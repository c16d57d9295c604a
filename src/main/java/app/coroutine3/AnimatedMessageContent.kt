package app.coroutine3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.coroutine3.AuthComponents as BalanceComposablesKt

/**
 * Shared content for two kinds of composable blocks: kind 0 decorates a text field,
 * every other kind shows [label] and [message] side by side.
 */
class AnimatedMessageContent(
    val kind: Int,
    val label: String,
    val message: String
) {
    /** Kind 0: draws the field and shows [message] as a hint while [label] is empty. */
    @Composable
    fun Decoration(innerTextField: @Composable () -> Unit) {
        // The field itself is always drawn; the hint only joins it while label is empty.
        innerTextField()
        if (label.isEmpty()) {
            // The hint uses onSecondary at 40% alpha so it reads as a placeholder, not as entered
            // text.
            val style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.4f)
            )
            Text(text = message, textAlign = TextAlign.End, style = style)
        }
    }

    /** Other kinds: [label] and [message] in one row, aligned on their first baseline. */
    @Composable
    fun AnimatedVisibilityScope.Message() {
        // Both texts must keep alignByBaseline so the 24sp label and the smaller labelMedium
        // message share one baseline inside this fixed 33dp row.
        Row(modifier = Modifier.height(33.dp)) {
            Text(
                text = label,
                modifier = Modifier.alignByBaseline(),
                fontStyle = FontStyle.Italic,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = BalanceComposablesKt.spFromInt(24)
                )
            )
            // Only a 2dp gap separates label and message.
            Spacer(Modifier.width(2.dp))
            Text(
                text = message,
                modifier = Modifier.alignByBaseline(),
                fontStyle = FontStyle.Italic,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }
    }

}
