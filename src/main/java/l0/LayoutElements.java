package l0;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** The layout elements and the Spacer that the Kotlin joins of this package build. */
public final class LayoutElements {

    private LayoutElements() {
    }

    public static Modifier weight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }

    public static Modifier alignHorizontally(Alignment.Horizontal alignment) {
        return new HorizontalAlignElement(alignment);
    }

    public static void spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
