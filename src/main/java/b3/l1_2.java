package b3;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/** androidx.compose.ui.platform's CompositionLocalsKt under its R8 name: h is LocalDensity. */
public final class l1_2 {

    private l1_2() {
    }

    public static final ProvidableCompositionLocal<Density> h = CompositionLocalsKt.getLocalDensity();
}
