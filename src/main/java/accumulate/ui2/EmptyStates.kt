package accumulate.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.AlertContent
import com.welnorix.geniex.R

/** The empty page's message: [empty] online, the no-network title offline. */
@Composable
fun emptyMessage(online: Boolean, empty: String): String =
    if (online) empty else stringResource(R.string.text_no_network)

/** The line under the message offline (check the connection). */
@Composable
fun networkHint(@Suppress("UNUSED_PARAMETER") online: Boolean): String =
    stringResource(R.string.text_no_network_tip)

/** The button of the empty page: [label] online, "connect" offline. */
@Composable
fun retryLabel(online: Boolean, label: String): String =
    if (online) label else stringResource(R.string.connect_now)

/** An empty page: [empty], then the optional [hint] and [retry] button running [onRetry]. */
@Composable
fun EmptyRelative(empty: String, hint: String?, retry: String?, onRetry: () -> Unit) {
    AlertContent(mainText = empty, subText = hint, buttonText = retry, onClick = onRetry)
}
