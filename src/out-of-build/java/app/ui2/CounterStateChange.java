package app.ui2;

import app.util3.q7_2;

import java.util.List;

import app.runtime.changes.r;

/**
 * Restart lambda that keeps every argument of one q7_2.e call. When invoked with a composer, it
 * repeats that call with the same values, and the incoming integer is not read. The flags are the
 * stored $$changed with bit 0 set, passed through r.D.
 */
public final class CounterStateChange implements kotlin.jvm.functions.Function2 {
    public final String $text;
    public final long $textColor;
    public final long $bgColor;
    public final float $elevation;
    public final List $icons;
    public final String $iconUrl;
    public final long $borderColor;
    public final float $borderWidth;
    public final androidx.compose.runtime.internal.ComposableLambda $content;
    /**
     * Flags from the original call; bit 0 is added when the call is replayed.
     */
    public final int $$changed;

    public CounterStateChange(String text, long textColor, long bgColor, float elevation, List icons, String iconUrl, long borderColor, float borderWidth, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.$text = text;
        this.$textColor = textColor;
        this.$bgColor = bgColor;
        this.$elevation = elevation;
        this.$icons = icons;
        this.$iconUrl = iconUrl;
        this.$borderColor = borderColor;
        this.$borderWidth = borderWidth;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        String text = this.$text;
        long textColor = this.$textColor;
        long bgColor = this.$bgColor;
        float elevation = this.$elevation;
        List icons = this.$icons;
        String iconUrl = this.$iconUrl;
        long borderColor = this.$borderColor;
        float borderWidth = this.$borderWidth;
        androidx.compose.runtime.internal.ComposableLambda content = this.$content;
        // Here the second long argument of q7_2.e is $textColor and the third is $bgColor.
        // LoadCallAction fills that second slot with the measured it.a value and moves its own
        // $textColor to the third slot. OR-ing 1 turns 54 into 55.
        q7_2.e(text, textColor, bgColor, elevation, icons, iconUrl, borderColor, borderWidth, content, composer, r.D(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
