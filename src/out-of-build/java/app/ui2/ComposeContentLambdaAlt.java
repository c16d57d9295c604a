package app.ui2;

import app.util3.q7_2;

import java.util.List;

import app.runtime.changes.r;

/**
 * Restart lambda that captures every argument of one q7_2.a call. Each time it is invoked with a
 * composer, it repeats that call with the same captured values. The flags come from the stored
 * $$changed with bit 0 set, passed through r.D. The incoming integer is ignored.
 */
public final class ComposeContentLambdaAlt implements kotlin.jvm.functions.Function2 {
    public final String $text;
    public final String $label;
    public final List $icons;
    public final long $textColor;
    public final long $bgColor;
    public final float $cornerRadius;
    public final float $paddingH;
    public final float $paddingV;
    public final androidx.compose.runtime.internal.ComposableLambda $content;
    /**
     * Flags from the original call; they are replayed with bit 0 added.
     */
    public final int $$changed;

    public ComposeContentLambdaAlt(String text, String label, List icons, long textColor, long bgColor, float cornerRadius, float paddingH, float paddingV, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.$text = text;
        this.$label = label;
        this.$icons = icons;
        this.$textColor = textColor;
        this.$bgColor = bgColor;
        this.$cornerRadius = cornerRadius;
        this.$paddingH = paddingH;
        this.$paddingV = paddingV;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        String text = this.$text;
        String label = this.$label;
        List icons = this.$icons;
        long textColor = this.$textColor;
        long bgColor = this.$bgColor;
        float cornerRadius = this.$cornerRadius;
        float paddingH = this.$paddingH;
        float paddingV = this.$paddingV;
        androidx.compose.runtime.internal.ComposableLambda content = this.$content;
        // The arguments go to q7_2.a in the constructor's order, so changing a signature means
        // changing both. OR-ing in 1 sets bit 0, for example 54 becomes 55, before r.D turns it
        // into the flags.
        q7_2.a(text, label, icons, textColor, bgColor, cornerRadius, paddingH, paddingV, content, composer, r.D(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
