package app.theme

import androidx.compose.runtime.Composable

/**
 * The app's theme under the names its screens call it by: `AppTheme(dark) { … }` from Kotlin, and
 * the static entry points the compiled screen lambdas use from Java. Every name applies the same
 * Material theme ([AppThemeWrapper]) in its dark or light colours.
 */
object AppTheme {
    @Composable
    @JvmStatic
    operator fun invoke(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    /** The light theme. */
    @Composable
    @JvmStatic
    operator fun invoke(content: @Composable () -> Unit) = app.theme.AppThemeWrapper(false, content)

    @Composable
    @JvmStatic
    fun AppThemeWrapper(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    @Composable
    @JvmStatic
    fun Theme(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    @Composable
    @JvmStatic
    fun apply(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    @Composable
    @JvmStatic
    fun render(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    @Composable
    @JvmStatic
    fun wrap(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    @Composable
    @JvmStatic
    fun lightColorScheme(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)
}
