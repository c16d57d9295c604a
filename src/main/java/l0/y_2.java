package l0;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

/** ColumnScope under its R8 name: a is weight (filling its share). */
public final class y_2 {

    private y_2() {
    }

    public static Modifier a(Modifier modifier, float weight) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, weight, true);
    }
}
