/*
 * Function2 that calls CommonComponents.MessageDialog again with thirteen captured values and
 * three flag words. It takes the composer from its first argument, never touches the second, and
 * returns Unit.
 */
package app.compose.lambdas;

public final class ComposeLabelLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 content;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String description;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final String hint;
    public final String note;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 trailing;
    public final boolean enabled;
    public final boolean checked;
    public final int flags;
    public final int extraFlags;
    public final int extra;

    /**
     * Arguments map to fields by position, not by name: v becomes title, within label, splitter
     * description, add onClick, compact onLongClick, any hint, balance note, instruction selected,
     * focusX trailing, focusY enabled and systemUiVisibility checked. vm, vm2 and defaultFlags
     * become flags, extraFlags and extra.
     */
    public ComposeLabelLambda(kotlin.jvm.functions.Function1 c, String v, String subtitle, String within, String splitter,
                              kotlin.jvm.functions.Function0 add, kotlin.jvm.functions.Function0 compact, String any, String balance, boolean instruction,
                              kotlin.jvm.functions.Function1 focusX, boolean focusY, boolean systemUiVisibility, int vm, int vm2, int defaultFlags) {
        this.content = c;
        this.title = v;
        this.subtitle = subtitle;
        this.label = within;
        this.description = splitter;
        this.onClick = add;
        this.onLongClick = compact;
        this.hint = any;
        this.note = balance;
        this.selected = instruction;
        this.trailing = focusX;
        this.enabled = focusY;
        this.checked = systemUiVisibility;
        this.flags = vm;
        this.extraFlags = vm2;
        this.extra = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        // Only flags gets its lowest bit set. extraFlags goes through updateChangedFlags without
        // that bit, and extra is passed as captured.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        // The composer cast throws ClassCastException if the first argument is not a Composer. The
        // second argument is never cast or checked, unlike in ComposeScrollLambda.
        CommonComponents.MessageDialog(content, title, subtitle, label, description, onClick, onLongClick, hint, note, selected, trailing, enabled, checked, (androidx.compose.runtime.Composer) composerObj, i, i2, extra);
        return kotlin.Unit.INSTANCE;
    }
}
