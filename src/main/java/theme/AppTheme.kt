package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.theme.AppThemeWrapper

/** The app's Material theme, dark when the system is (unless [darkTheme] says otherwise). */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    AppThemeWrapper(darkTheme, content)
}

/** The same theme under the name the data-usage screen uses. */
@Composable
fun GenieXTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    AppThemeWrapper(darkTheme, content)
}
