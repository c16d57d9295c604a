/*
 * Value object for a drop shadow with a mutable radius and color. The x and y offsets are fixed at
 * 0 and 2 inside equals, hashCode and toString.
 */
package app.background;

import app.graphics.DrawableFactory;

public final class ShadowLayer {
    public float radius;
    public int shadowColor;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShadowLayer)) {
                return false;
            }
            ShadowLayer shadowLayer = (ShadowLayer) obj;
            // The offset comparisons are between constants and always pass, so equality depends
            // only on radius and color.
            if (Float.compare(this.radius, shadowLayer.radius) != 0 || Float.compare(0.0f, 0.0f) != 0 || Float.compare(2.0f, 2.0f) != 0 || this.shadowColor != shadowLayer.shadowColor) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Radius and color feed the hash, so changing either one after storing the object in a
        // hash-based collection makes it unfindable there.
        int hash = DrawableFactory.combineHash(DrawableFactory.combineHash(Float.hashCode(this.radius) * 31, 0.0f, 31), 2.0f, 31);
        return Integer.hashCode(this.shadowColor) + hash;
    }

    @Override
    public final String toString() {
        return "ShadowLayer(radius=" + this.radius + ", dx=0.0, dy=2.0, shadowColorInt=" + this.shadowColor + ")";
    }
}
