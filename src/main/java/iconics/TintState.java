/*
 * Turns an optional ColorStateList and a drawable state set into one color, writes it into the
 * paint, and reports whether the color changed. Alpha is set on its own through setAlpha.
 */
package iconics;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;

// Holds a paint whose color follows a ColorStateList.

public final class TintState {

    public final Paint paint;

    public int[] stateSet;
    public ColorStateList colorList;

    /**
     * The paint is forced to full opacity as soon as it is wrapped.
     */
    public TintState(Paint paint) {
        this.paint = paint;
        paint.setAlpha(255);
    }

    public final boolean hasStatefulColor() {
        return colorList != null && colorList.isStateful();
    }

    public final boolean applyState(int[] states) {
        this.stateSet = states;

        // With no list the paint falls back to transparent. With a list, its default color is used
        // when no entry matches the states.
        int newColor = Color.TRANSPARENT;
        if (colorList != null) {
            newColor = colorList.getDefaultColor();
        }

        if (colorList != null) {
            newColor = colorList.getColorForState(stateSet, newColor);
        }

        final Paint changedPaint = paint;
        int oldColor = changedPaint.getColor();
        // setColor takes a full ARGB int, so it also replaces any alpha set earlier.
        changedPaint.setColor(newColor);

        // Full ARGB values are compared, so a change in alpha alone, such as 0xFF000000 to
        // 0x00000000, counts as a change.
        return newColor != oldColor;
    }

    public final void setAlpha(int alpha) {
        final Paint paint = this.paint;
        // When the alpha already matches, the paint is left untouched.
        if (paint.getAlpha() != alpha)
            paint.setAlpha(alpha);
    }

    @Override
    public final String toString() {
        // stateSet is an int array, so it prints as an identity string, not as its elements.
        return String.format("color=#%s, state=%s, colorList=%s",
                Integer.toHexString(paint.getColor()), stateSet, colorList);
    }
}
