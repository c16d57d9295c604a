package recharge

import androidx.compose.runtime.Composable
import app.theme.AppThemeWrapper

/** The wallet screens' theme: the app's light theme, as the other wallet pages wrap their content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    AppThemeWrapper(false, content)
}
