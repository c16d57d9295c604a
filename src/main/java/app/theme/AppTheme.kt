package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The app's theme under the names its screens call it by: `AppTheme(dark) { … }` from Kotlin, and
 * the static entry points the compiled screen lambdas use from Java (each name also takes any composable
 * lambda with the composer, as Java hands a ComposableLambda, whose type is not a `() -> Unit`). Every name
 * applies the same Material theme ([AppThemeWrapper]) in its dark or light colours.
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

    /** AppThemeWrapper as the compiled-form content calls it: any composable lambda (a ComposableLambda too), with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun AppThemeWrapper(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
        AppThemeWrapperKt.AppThemeWrapper(darkTheme, content as Function2<Any?, Any?, Any?>, composer, changed)

    @Composable
    @JvmStatic
    fun Theme(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    /** Theme as the compiled-form content calls it: any composable lambda (a ComposableLambda too), with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Theme(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
        AppThemeWrapperKt.AppThemeWrapper(darkTheme, content as Function2<Any?, Any?, Any?>, composer, changed)

    @Composable
    @JvmStatic
    fun apply(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    /** apply as the compiled-form content calls it: any composable lambda (a ComposableLambda too), with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun apply(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
        AppThemeWrapperKt.AppThemeWrapper(darkTheme, content as Function2<Any?, Any?, Any?>, composer, changed)

    @Composable
    @JvmStatic
    fun render(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    /** render as the compiled-form content calls it: any composable lambda (a ComposableLambda too), with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
        AppThemeWrapperKt.AppThemeWrapper(darkTheme, content as Function2<Any?, Any?, Any?>, composer, changed)

    @Composable
    @JvmStatic
    fun wrap(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    /** wrap as the compiled-form content calls it: any composable lambda (a ComposableLambda too), with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrap(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
        AppThemeWrapperKt.AppThemeWrapper(darkTheme, content as Function2<Any?, Any?, Any?>, composer, changed)

    @Composable
    @JvmStatic
    fun lightColorScheme(darkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeWrapper(darkTheme, content)

    /** lightColorScheme as the compiled-form content calls it: any composable lambda (a ComposableLambda too), with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lightColorScheme(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
        AppThemeWrapperKt.AppThemeWrapper(darkTheme, content as Function2<Any?, Any?, Any?>, composer, changed)
}
