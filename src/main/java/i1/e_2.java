package i1;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

/** MaterialTheme under its R8 name: f is colorScheme, g is typography. */
public final class e_2 {

    private e_2() {
    }

    public static ColorScheme f(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 6);
    }

    public static Typography g(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, 6);
    }
}
