/*
 * Adapts a three-argument composable lambda that receives a y3.o_2 value, the composer and a
 * changed mask. It works out whether the value's field a changed, then forwards the captured text,
 * colors, elevation, icons, border and content to q7_2.e together with that field.
 */
package app.ui2;

import app.util3.q7_2;

import java.util.List;

public final class LoadCallAction implements kotlin.jvm.functions.Function3 {
    public final String $text;
    public final long $textColor;
    public final float $elevation;
    public final List $icons;
    public final String $iconUrl;
    public final long $borderColor;
    public final float $borderWidth;
    public final androidx.compose.runtime.internal.ComposableLambda $content;

    public LoadCallAction(String text, long textColor, float elevation, List icons, String iconUrl, long borderColor, float borderWidth, androidx.compose.runtime.internal.ComposableLambda content) {
        this.$text = text;
        this.$textColor = textColor;
        this.$elevation = elevation;
        this.$icons = icons;
        this.$iconUrl = iconUrl;
        this.$borderColor = borderColor;
        this.$borderWidth = borderWidth;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        y3.o_2 it = (y3.o_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = (Integer) obj3;
        // When bits 1–2 carry no information, the composer is asked directly, and the result sets
        // 4 if the value changed or 2 if it did not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(it.a) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            long value = it.a;
            // Shifting by 6 and masking with 896 moves this parameter's three bits into bits 7–9,
            // the slot for the third argument; for changed = 4 the mask passed on is 256.
            q7_2.e(this.$text, this.$textColor, value, this.$elevation, this.$icons, this.$iconUrl, this.$borderColor, this.$borderWidth, this.$content, composer, (changed << 6) & 896);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
