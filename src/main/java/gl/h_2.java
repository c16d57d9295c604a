package gl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import app.compose.lambdas.CommonComponents;

import kotlin.jvm.functions.Function0;

/**
 * The app's shared buttons and images under their R8 name: f is PrimaryButton(modifier, text, onClick, enabled),
 * h the drawable image IconImage.
 */
public final class h_2 {

    private h_2() {
    }

    public static void f(Modifier modifier, String text, Function0 onClick, boolean enabled, Composer composer,
            int changed, int defaults) {
        CommonComponents.PrimaryButton(modifier, text, onClick, enabled, composer, changed, defaults);
    }

    public static void h(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        CommonComponents.IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha,
                autoMirrored, composer, changed, defaults);
    }
}
