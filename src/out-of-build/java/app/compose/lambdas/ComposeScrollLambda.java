/*
 * Function2 that calls CommonComponents.InputField again with sixteen captured values and three
 * flag words, taking the composer from its first argument. It checks that the second argument is
 * an Integer but does not use its value, and it always returns Unit.
 */
package app.compose.lambdas;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

public final class ComposeScrollLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long key;
    public final float size;
    public final String text;
    public final boolean enabled;
    /**
     * flags is an ordinary argument passed to InputField in sixth position. The flag word that
     * gets the extra bit is flags2.
     */
    public final int flags;
    public final boolean checked;
    public final String hint;
    public final m0_2 start;
    public final m0_2 end;
    public final q3.g0_2 shape;
    public final q0_2 border;
    public final p0_2 background;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function3 onLongClick;
    public final kotlin.jvm.functions.Function3 onHover;
    public final int flags2;
    public final int extraFlags;
    public final int extra;

    /**
     * Arguments are stored by position: alpha becomes size, interactive enabled, on checked,
     * title2 hint, black and endStyle start and end, focusX onClick, resolution onLongClick and
     * systemUiVisibility onHover. vm2, vm3 and defaultFlags become flags2, extraFlags and extra.
     */
    public ComposeScrollLambda(androidx.compose.ui.Modifier mod, long root, float alpha, String title, boolean interactive,
                               int vm, boolean on, String title2, m0_2 black, m0_2 endStyle,
                               q3.g0_2 shapeArg, q0_2 borderArg, p0_2 backgroundArg, kotlin.jvm.functions.Function1 focusX,
                               kotlin.jvm.functions.Function3 resolution, kotlin.jvm.functions.Function3 systemUiVisibility,
                               int vm2, int vm3, int defaultFlags) {
        this.modifier = mod;
        this.key = root;
        this.size = alpha;
        this.text = title;
        this.enabled = interactive;
        this.flags = vm;
        this.checked = on;
        this.hint = title2;
        this.start = black;
        this.end = endStyle;
        this.shape = shapeArg;
        this.border = borderArg;
        this.background = backgroundArg;
        this.onClick = focusX;
        this.onLongClick = resolution;
        this.onHover = systemUiVisibility;
        this.flags2 = vm2;
        this.extraFlags = vm3;
        this.extra = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedRaw).getClass();
        // flags2 gets its lowest bit set, extraFlags goes through without it, and extra is
        // forwarded as captured. start and end share a type, and so do onLongClick and onHover, so
        // swapping either pair in the call still compiles but changes behaviour.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags2 | 1);
        int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        CommonComponents.InputField(modifier, key, size, text, enabled, flags, checked, hint, start, end, shape, border, background, onClick, onLongClick, onHover, composer, i, i2, extra);
        return kotlin.Unit.INSTANCE;
    }
}
