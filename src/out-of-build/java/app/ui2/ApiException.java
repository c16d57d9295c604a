package app.ui2;

import y2.o1_2;

public final class ApiException implements pp.e_2 {
    public final u1.d_2 $content;
    public final o1_2 $this_BoxWithConstraints;
    public final float $maxWidth;
    public final float $widthOffset;

    public ApiException(u1.d_2 content, o1_2 boxScope, float widthDp, float widthOffset) {
        this.$content = content;
        this.$this_BoxWithConstraints = boxScope;
        this.$maxWidth = widthDp;
        this.$widthOffset = widthOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        int changed = (Integer) obj2;
        // (changed & 3) equals 2 only when bit 2 is set and the force bit is clear. That is the
        // only case that skips.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            // The offset is added before packing. For example, 100 + 16 = 116, which the box scope
            // turns into a packed long.
            float width = this.$maxWidth + this.$widthOffset;
            long packed = this.$this_BoxWithConstraints.i(width);
            y3.o_2 value = new y3.o_2(packed);
            // A mask of 0 leaves content to compare its own argument.
            Integer zero = 0;
            this.$content.invoke(value, composer, zero);
        } else {
            composer.R();
        }
        return ap.q.a;
    }
}
