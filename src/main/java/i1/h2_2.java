package i1;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;

/** TopAppBarDefaults under its R8 name: a is its windowInsets (a composable getter, here in compiled form). */
public final class h2_2 {

    private h2_2() {
    }

    public static WindowInsets a(Composer composer) {
        return TopAppBarDefaults.INSTANCE.getWindowInsets(composer, 6);
    }
}
