/*
 * Returns a width derived from the captured float: kind 0 gives it back boxed as is, and any other
 * kind wraps a per-item width in y3.f_2.
 */
package app.velmevia.ui;

public final class WidthProvider implements pp.Function0 {
    public final int kind;
    public final float $width;

    public WidthProvider(float width, int i) {
        this.kind = i;
        this.$width = width;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.$width;
            default:
                {
                    // Width left after two 16-unit gaps, split into three equal parts
                    float itemWidth = (this.$width - (float) 16 * 2) / 3;
                    return new y3.f_2(itemWidth);
                }
        }
    }
}
