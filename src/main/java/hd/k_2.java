package hd;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;

/** R8's merge of activity-compose and unit statics: b is BackHandler, q is Int.sp (packed). */
public final class k_2 {

    private k_2() {
    }

    public static void b(boolean enabled, Function0 onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    public static long q(int value) {
        return TextUnitKt.getSp(value);
    }
}
