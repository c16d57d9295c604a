package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.noRippleClickable

/**
 * The empty or offline page in the form of [NoNetworkView] with its texts given: [text] is the
 * message; a button labelled [button] runs [onClick], and without a label there is no button.
 */
@Composable
fun NoNetworkView(modifier: Modifier, text: String, button: String?, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            if (button != null) {
                Spacer(modifier = Modifier.height(24.dp))
                Box(
                    modifier = Modifier
                        .size(220.dp, 40.dp)
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(20.dp))
                        .noRippleClickable { onClick() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = button,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
                    )
                }
            }
        }
    }
}
