// Stand-in for the OS widget library's segmented tab (no public artifact): a capsule of segments
// (the texts of the layout's android:entries) over a sliding indicator; a click selects a segment.
// Callers use its R8 member names.
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OSSegmentedTab extends FrameLayout {
    /** The indicator's inset from its segment's left, in pixels. */
    public float i;

    private final View indicator;
    private final LinearLayout segments;
    private int selected;
    private int pending = -1;

    public OSSegmentedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new View(context);
        GradientDrawable pill = new GradientDrawable();
        pill.setCornerRadius(100);
        pill.setColor(Color.WHITE);
        indicator.setBackground(pill);
        addView(indicator, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        segments = new LinearLayout(context);
        addView(segments, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable capsule = new GradientDrawable();
        capsule.setCornerRadius(100);
        capsule.setColor(Color.LTGRAY);
        setBackground(capsule);
        i = 2 * getResources().getDisplayMetrics().density;
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        CharSequence[] texts = entries == 0 ? new CharSequence[0] : context.getResources().getTextArray(entries);
        for (int k = 0; k < texts.length; k++) {
            TextView segment = new TextView(context);
            segment.setText(texts[k]);
            segment.setGravity(Gravity.CENTER);
            int index = k;
            segment.setOnClickListener(v -> d(this, index, 0));
            segments.addView(segment, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        d(this, 0, 0);
    }

    /** Selects segment index; before layout the indicator moves once laid out. */
    public static void d(OSSegmentedTab tab, int index, int flags) {
        View segment = tab.segments.getChildAt(index);
        if (segment == null) {
            return;
        }
        if (segment.getWidth() == 0) {
            tab.pending = index;
            tab.post(() -> runPendingUpdate(tab));
            return;
        }
        tab.f(segment.getLeft() + tab.i, index);
    }

    /** Applies a selection made before layout. */
    public static void runPendingUpdate(OSSegmentedTab tab) {
        View segment = tab.segments.getChildAt(tab.pending);
        if (segment != null && segment.getWidth() > 0) {
            tab.f(segment.getLeft() + tab.i, tab.pending);
            tab.pending = -1;
        }
    }

    /** Puts the indicator at x and selects segment index. */
    public void f(float x, int index) {
        selected = index;
        View segment = segments.getChildAt(index);
        if (segment != null) {
            LayoutParams params = (LayoutParams) indicator.getLayoutParams();
            params.width = (int) (segment.getWidth() - 2 * i);
            params.topMargin = (int) i;
            params.bottomMargin = (int) i;
            indicator.setLayoutParams(params);
        }
        f(x, 0f);
        for (int k = 0; k < segments.getChildCount(); k++) {
            segments.getChildAt(k).setSelected(k == selected);
        }
    }

    /** Moves the indicator to x + offset (an animation step). */
    public void f(float x, float offset) {
        indicator.setTranslationX(x + offset);
    }
}
