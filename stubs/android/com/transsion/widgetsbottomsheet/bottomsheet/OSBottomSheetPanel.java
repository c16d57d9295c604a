// Stand-in for the OS bottom-sheet library's panel (no public artifact): the full-screen root of
// a sheet, a dimming mask with the sheet container at the bottom.
package com.transsion.widgetsbottomsheet.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

public class OSBottomSheetPanel extends FrameLayout {
    /** The curve of the sheet's slide. */
    public static final PathInterpolator S = new PathInterpolator(0.2f, 0f, 0.1f, 1f);
    private static final float MASK_ALPHA = 0.4f;

    /** The dimming mask behind the sheet. */
    public final View h;
    /** The sheet. */
    public final OSBottomSheetContainer d;

    public OSBottomSheetPanel(Context context) {
        super(context);
        h = new View(context);
        h.setBackgroundColor(Color.BLACK);
        h.setAlpha(0f);
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        d = new OSBottomSheetContainer(context);
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        GradientDrawable shape = new GradientDrawable();
        float radius = 16 * getResources().getDisplayMetrics().density;
        shape.setCornerRadii(new float[] {radius, radius, radius, radius, 0, 0, 0, 0});
        shape.setColor(background.type >= TypedValue.TYPE_FIRST_COLOR_INT && background.type <= TypedValue.TYPE_LAST_COLOR_INT ? background.data : Color.WHITE);
        d.setBackground(shape);
        d.setClickable(true);
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The mask's alpha when the sheet is shown by offset (0 hidden, 1 fully shown). */
    public float b(float offset) {
        return MASK_ALPHA * Math.max(0f, Math.min(1f, offset));
    }

    public OSBottomSheetContainer getSheetContainer() {
        return d;
    }

    public OSBottomSheetContainer getContentLayout() {
        return d;
    }
}
