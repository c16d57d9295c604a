/*
 * Calls CommonComponents.ResourceImage again with a captured modifier, an int, a string, three
 * helper objects, an alpha and a boolean. The composer comes from invoke's first argument, and the
 * second argument is ignored.
 */
package app.compose.lambdas;

public final class ComposeStyleLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * mode selects no branch here. It holds the constructor's v and is passed to ResourceImage as
     * its second argument.
     */
    public final int mode;
    public final String text;
    public final i2.l_2 font;
    public final y2.i_2 color;
    public final b2.e_2 brush;
    public final float alpha;
    public final boolean enabled;
    public final int flags;
    public final int extra;

    public ComposeStyleLambda(androidx.compose.ui.Modifier mod, int v, String title, i2.l_2 css, y2.i_2 renderer,
                              b2.e_2 source, float alpha, boolean interactive, int vm, int defaultFlags) {
        this.modifier = mod;
        this.mode = v;
        this.text = title;
        this.font = css;
        this.color = renderer;
        this.brush = source;
        this.alpha = alpha;
        this.enabled = interactive;
        this.flags = vm;
        this.extra = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        // flags gets its lowest bit set before updateChangedFlags, and extra is forwarded
        // unchanged.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CommonComponents.ResourceImage(modifier, mode, text, font, color, brush, alpha, enabled, (androidx.compose.runtime.Composer) composerObj, i, extra);
        return kotlin.Unit.INSTANCE;
    }
}
