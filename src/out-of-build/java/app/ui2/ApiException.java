package app.ui2;

import y2.o1_2;

/**
 * Content lambda for a box-with-constraints scope. When it runs, it adds the width offset to the
 * maximum width and turns the sum into a packed long through the box scope's i. It wraps that long
 * in y3.o_2 and passes it to the content lambda.
 */
public final class ApiException implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda $content;
    public final o1_2 $this_BoxWithConstraints;
    public final float $maxWidth;
    public final float $widthOffset;

    public ApiException(androidx.compose.runtime.internal.ComposableLambda content, o1_2 boxScope, float widthDp, float widthOffset) {
        this.$content = content;
        this.$this_BoxWithConstraints = boxScope;
        this.$maxWidth = widthDp;
        this.$widthOffset = widthOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // When changed is 2, the check gets false and bit 0 is 0, which is the case where the
        // composer may skip; when changed is 3, bit 0 is passed as 1.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Example: a maximum width of 300 with an offset of -16 gives 284 for the i call.
            float width = this.$maxWidth + this.$widthOffset;
            long packed = this.$this_BoxWithConstraints.i(width);
            y3.o_2 value = new y3.o_2(packed);
            Integer zero = 0;
            // The content call gets 0 as its changed flags.
            this.$content.invoke(value, composer, zero);
        } else {
            // Taking the skip branch leaves the content unchanged from the previous composition.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
