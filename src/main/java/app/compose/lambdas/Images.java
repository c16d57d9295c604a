package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

/** Resource images: the same composable as CommonComponents.IconImage. */
public final class Images {

    private Images() {
    }

    public static void resourceImage(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        CommonComponents.IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha,
                autoMirrored, composer, changed, defaults);
    }

    public static void image(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        CommonComponents.IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha,
                autoMirrored, composer, changed, defaults);
    }
}
