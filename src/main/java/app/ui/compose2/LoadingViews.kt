package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.LoadingPlaceholder
import app.compose.lambdas.ProgressIndicator

/** The blocking loading popup of a screen whose content is still loading. */
@Composable
fun ProgressBar() {
    ProgressIndicator()
}

/** The page shown while a result is still loading: the loading card, placed by [modifier]. */
@Composable
fun EmptyPage(modifier: Modifier) {
    LoadingPlaceholder(modifier)
}
