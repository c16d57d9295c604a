package b8;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;

/** The window-insets composables of {@link y_2}, called in their compiled form. */
public final class InsetsCalls {

    private InsetsCalls() {
    }

    /** WindowInsets.statusBars as padding values. */
    public static PaddingValues statusBarsPadding(Composer composer) {
        WindowInsets insets = WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composer, 0);
        return WindowInsetsKt.asPaddingValues(insets, composer, 0);
    }
}
