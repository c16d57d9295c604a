/*
 * Keeps every argument of one q7_2.b call together with its change and default masks. When invoked
 * with a Composer, it calls q7_2.b again with exactly those values. The fields are set once in the
 * constructor and only read afterwards. Each invoke therefore repeats the same call, and only the
 * change mask differs from what was recorded.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import app.util3.q7_2;

import androidx.compose.ui.text.TextStyle;

/**
 * Restart lambda that replays q7_2.b with the captured arguments.
 */
public final class EmptyDiffCallback implements kotlin.jvm.functions.Function2 {
    /**
     * The fields follow q7_2.b's parameter order. $$changed and $$default are the two masks that
     * belong to the recorded call.
     */
    public final r $modifier;
    public final boolean $selected;
    public final String $text;
    public final int $maxLines;
    public final long $textColor;
    public final long $bgColor;
    public final long $borderColor;
    public final long $shadowColor;
    public final int $alignment;
    public final boolean $clip;
    public final int $gravity;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final m0_2 $textStyle;
    public final int $$changed;
    public final int $$default;

    /**
     * Each argument is stored as given, with no checks, so a null modifier, text, onClick or
     * textStyle goes straight on to q7_2.b.
     */
    public EmptyDiffCallback(r modifier, boolean selected, String text, int maxLines, long textColor, long bgColor, long borderColor, long shadowColor, int alignment, boolean clip, int gravity, kotlin.jvm.functions.Function1 onClick, m0_2 textStyle, int changed, int defaults) {
        this.$modifier = modifier;
        this.$selected = selected;
        this.$text = text;
        this.$maxLines = maxLines;
        this.$textColor = textColor;
        this.$bgColor = bgColor;
        this.$borderColor = borderColor;
        this.$shadowColor = shadowColor;
        this.$alignment = alignment;
        this.$clip = clip;
        this.$gravity = gravity;
        this.$onClick = onClick;
        this.$textStyle = textStyle;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, otherwise the cast or
        // the unboxing throws. The Integer's value is not used any further.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The fields are copied into locals in parameter order so they can be passed to q7_2.b.
        r modifier = this.$modifier;
        boolean selected = this.$selected;
        String text = this.$text;
        int maxLines = this.$maxLines;
        long textColor = this.$textColor;
        long bgColor = this.$bgColor;
        long borderColor = this.$borderColor;
        long shadowColor = this.$shadowColor;
        int alignment = this.$alignment;
        boolean clip = this.$clip;
        int gravity = this.$gravity;
        kotlin.jvm.functions.Function1 onClick = this.$onClick;
        m0_2 textStyle = this.$textStyle;
        // $$default goes through unchanged so omitted parameters keep their defaults. Only
        // $$changed gains the force bit.
        q7_2.b(modifier, selected, text, maxLines, textColor, bgColor, borderColor, shadowColor, alignment, clip, gravity, onClick, textStyle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
