package y2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

/** The layout facade under its R8 name: a is MultiMeasureLayout (the constraint layout's node). */
public final class x_2 {

    private x_2() {
    }

    @SuppressWarnings("deprecation")
    public static void a(Modifier modifier, Function2 content, MeasurePolicy measurePolicy, Composer composer,
            int changed) {
        LayoutKt.MultiMeasureLayout(modifier, content, measurePolicy, composer, changed, 0);
    }
}
