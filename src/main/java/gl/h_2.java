package gl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.lambdas.CommonComponents;

import kotlin.jvm.functions.Function0;

/** The app's shared buttons under their R8 name: f is PrimaryButton(modifier, text, onClick, enabled). */
public final class h_2 {

    private h_2() {
    }

    public static void f(Modifier modifier, String text, Function0 onClick, boolean enabled, Composer composer,
            int changed, int defaults) {
        CommonComponents.PrimaryButton(modifier, text, onClick, enabled, composer, changed, defaults);
    }
}
