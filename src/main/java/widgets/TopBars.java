package widgets;

import android.app.Activity;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** The screens' title bar in its compiled form, as the coins screens call it: app.compose.TopBars.TopBar. */
public final class TopBars {

    private TopBars() {
    }

    public static void titleBar(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        app.compose.TopBars.TopBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed,
                defaults);
    }
}
