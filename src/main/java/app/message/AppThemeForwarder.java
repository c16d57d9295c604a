package app.message;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * AppTheme.Theme as the message screens' Kotlin lambdas in compiled form call it: with the
 * composer and the changed flags (Kotlin can't pass the composer to a composable itself).
 */
public final class AppThemeForwarder {

    private AppThemeForwarder() {
    }

    public static void Theme(boolean darkTheme, Function2 content, Composer composer, int changed) {
        app.theme.AppTheme.Theme(darkTheme, content, composer, changed);
    }
}
