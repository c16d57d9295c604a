package app.compose;

import android.app.Activity;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.lambdas.CommonComponents;
import kotlin.jvm.functions.Function3;

/** The screens' top bar, as CommonComponents.TopTitleBar. */
public final class TopBars {

    private TopBars() {
    }

    public static void TopBar(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        CommonComponents.TopTitleBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed,
                defaults);
    }
}
