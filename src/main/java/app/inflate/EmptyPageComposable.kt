package app.inflate

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.NoNetworkView

/** The web page's error view: the no-network page, whose button reloads the page. */
@Composable
fun EmptyPageComposable(onRetry: () -> Unit) {
    NoNetworkView(Modifier.fillMaxSize(), onRetry)
}
