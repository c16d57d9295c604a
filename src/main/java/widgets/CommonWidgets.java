package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import app.compose.lambdas.CommonComponents;

import kotlin.jvm.functions.Function0;

/**
 * The shared composables under the names the point-exchange screens call them by: a drawable image
 * and the empty-state hint.
 */
public final class CommonWidgets {

    private CommonWidgets() {
    }

    public static void drawableImage(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        CommonComponents.IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha,
                autoMirrored, composer, changed, defaults);
    }

    public static void emptyHint(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        CommonComponents.AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed, defaults);
    }
}
