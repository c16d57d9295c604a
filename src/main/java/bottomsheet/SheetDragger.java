/*
 * Holds the drag state for a bottom sheet panel: the panel's starting translation, the platform's
 * maximum fling velocity, and mutable touch-tracking fields that begin expanded and not dragging.
 * A static helper scales a threshold down as a value's magnitude grows.
 */
package bottomsheet;

import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog;
import com.transsion.widgetsbottomsheet.bottomsheet.OSBottomSheetPanel;

public final class SheetDragger {

    public final OSBottomSheetPanel panel;
    public final float initialTranslationY;
    public final int maxFlingVelocity;

    public VelocityTracker velocityTracker;
    public float lastY;
    public float offsetY;
    public float velocityY;
    public float startY;
    public int activePointerId;
    public boolean dragging;

    public boolean expanded = true;

    public SheetDragger(OSBaseBottomSheetDialog dialog, OSBottomSheetPanel panel) {
        this.panel = panel;
        // Read once here, so later changes to the panel's translation do not change this baseline.
        this.initialTranslationY = panel.getTranslationY();
        maxFlingVelocity = ViewConfiguration.get(dialog).getScaledMaximumFlingVelocity();

    }

    /**
     * Only the magnitude of value counts. For 0 the result is 0.4×threshold, for 800 it is
     * 0.5⁴×0.4 = 0.025×threshold, and for 1600 it is 0. Past 1600 the base turns negative, and the
     * fourth power makes it positive again, so 3200 gives 0.4×threshold once more.
     */
    public static float dampen(float value, float threshold) {
        return (float) (threshold * (Math.pow(1.0F - Math.abs(value) / 1600, 4.0) * 0.4));
    }
}
