package helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** stringResource in its compiled form, as the coins screens call it. */
public final class StringLoader {

    private StringLoader() {
    }

    public static String stringResource(int resId, Composer composer) {
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }
}
