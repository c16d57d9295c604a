package q8;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * coil's AsyncImage under the R8 name the redeem screens call it by, with the composer, the
 * changed flags and the defaults mask (bit i: the i-th argument left at its default).
 */
public final class NetworkImages {

    private NetworkImages() {
    }

    /** image(model, modifier, contentDescription, alpha): alpha 1 when left at its default (bit 3). */
    public static void image(Object model, Modifier modifier, String contentDescription, float alpha, Composer composer,
            int changed, int defaults) {
        Modifier mod = (defaults & 2) != 0 || modifier == null ? Modifier.Companion : modifier;
        float shownAlpha = (defaults & 8) != 0 ? 1f : alpha;
        NetworkImageJoinKt.networkImage(model, mod, contentDescription, shownAlpha, composer, 0);
    }

    /**
     * imageWithPlaceholders(model, contentDescription, modifier, placeholder, error, fallback): the content
     * scale (the eleventh argument) is Crop where the caller gave it (bit 10 clear), else the default Fit.
     */
    public static void imageWithPlaceholders(Object model, String contentDescription, Modifier modifier,
            Painter placeholder, Painter error, Painter fallback, Composer composer, int changed, int changed1,
            int defaults) {
        NetworkImageJoinKt.networkImageWithPlaceholders(model, contentDescription, modifier, placeholder, error,
                fallback, (defaults & 1024) == 0, composer, 0);
    }
}
