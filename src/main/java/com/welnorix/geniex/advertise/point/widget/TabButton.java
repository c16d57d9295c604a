/*
 * Tab label whose typeface follows its selected state: bold while selected and regular otherwise.
 */
package com.welnorix.geniex.advertise.point.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class TabButton extends AppCompatTextView {

    @Override
    public final void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Forces a redraw so the typeface change shows at once.
        invalidate();
    }

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
