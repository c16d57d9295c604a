package app.theme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** AppThemeWrapper (app/theme/AppThemeWrapper.kt, class AppThemeKt) under the class name the me tab calls. */
public final class AppThemeWrapperKt {

    private AppThemeWrapperKt() {
    }

    public static void AppThemeWrapper(boolean darkTheme, Function2 content, Composer composer, int changed) {
        AppThemeKt.AppThemeWrapper(darkTheme, content, composer, changed);
    }
}
