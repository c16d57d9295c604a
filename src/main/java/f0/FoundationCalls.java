package f0;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

/** The foundation composables of {@link n_2}, called in their compiled form. */
public final class FoundationCalls {

    private FoundationCalls() {
    }

    public static boolean isSystemInDarkTheme(Composer composer, int changed) {
        return DarkThemeKt.isSystemInDarkTheme(composer, changed);
    }

    /** rememberScrollState with its initial value left at its default (0). */
    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
