/*
 * Function2 that calls CommonComponents.TitledScaffold again with the eight values captured at
 * construction and takes the Composer from its first argument. It ignores its second argument and
 * always returns Unit.
 */
package app.compose.lambdas;

import android.app.Activity;

import l0.l2_2;

public final class ComposeActivityLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final l2_2 style;
    public final long key;
    public final Activity activity;
    public final kotlin.jvm.functions.Function3 callback;
    public final int flags;
    public final int extraFlags;

    /**
     * Parameters are stored in order, whatever their names: host goes into style, root into key,
     * parent into activity, and vm and vm2 into flags and extraFlags.
     */
    public ComposeActivityLambda(androidx.compose.ui.Modifier mod, String title, l2_2 host, long root,
                                 Activity parent, kotlin.jvm.functions.Function3 c, int vm, int vm2) {
        this.modifier = mod;
        this.text = title;
        this.style = host;
        this.key = root;
        this.activity = parent;
        this.callback = c;
        this.flags = vm;
        this.extraFlags = vm2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        // Only flags gets its lowest bit set before updateChangedFlags; extraFlags is forwarded as
        // captured.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CommonComponents.TitledScaffold(modifier, text, style, key, activity, callback, (androidx.compose.runtime.Composer) composerObj, i, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
