package i1;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/** ButtonDefaults under its R8 name: a is buttonColors(containerColor) (the colour packed in a Long). */
public final class g_2 {

    private g_2() {
    }

    public static ButtonColors a(long containerColor, Composer composer) {
        return ButtonColorsJoinKt.buttonColorsOf(containerColor, composer, 0);
    }
}
