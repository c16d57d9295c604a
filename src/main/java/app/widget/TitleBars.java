package app.widget;

import android.app.Activity;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.lambdas.CommonComponents;
import kotlin.jvm.functions.Function3;

/** The settings screens' top bar (Theme, SetUp, SIM), as CommonComponents.TopTitleBar. */
public final class TitleBars {

    private TitleBars() {
    }

    public static void TopTitleBar(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        CommonComponents.TopTitleBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed,
                defaults);
    }
}
