/*
 * Single-line tab label that switches between two prebuilt rounded backgrounds and two text
 * colours when its selected state changes. The constructor fixes text size, height, gravity and
 * padding, builds both GradientDrawables, and starts with the unselected look. dispatchSetSelected
 * then swaps colour and background on each selection change.
 */
package com.welnorix.geniex.widget;

import a0.DrawableFactory;

import accumulate.ui.AccumulateUi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;

import com.welnorix.geniex.R;

public final class TabTextView extends AppCompatTextView {
    public final GradientDrawable normalBackground;
    public final int normalTextColor;
    public final GradientDrawable selectedBackground;
    public final int selectedTextColor;

    public TabTextView(Context context, int horizontalPadding, boolean usePrimary, int textColor) {
        super(context, null);

        this.normalTextColor = textColor;
        // The selected text colour is the fixed int -1 whatever textColor is. Only the unselected
        // colour comes from the caller.
        this.selectedTextColor = -1;
        setId(16908308);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(14.0f);
        // The fixed 34dp height sets the vertical size. Top and bottom padding are zero.
        setHeight(AccumulateUi.intDpToPixels(34));
        setGravity(Gravity.CENTER);
        // The same padding is applied at start and end, so the text stays centred between them.
        setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);
        setTextColor(textColor);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(0);
        // A 17dp radius is half the 34dp height, so both short ends are fully rounded. The
        // selected drawable uses the same radius.
        normalDrawable.setCornerRadius(AccumulateUi.dpToPx(17.0f));
        normalDrawable.setColor(context.getColor(R.color.md_theme_surfaceContainer));
        this.normalBackground = normalDrawable;
        // usePrimary picks the theme primary colour for the selected fill; otherwise the onSurface
        // colour is used.
        int selectedColorRes = usePrimary ? R.color.md_theme_primary : R.color.md_theme_onSurface;
        GradientDrawable selectedDrawable = DrawableFactory.createGradientDrawable(0);
        selectedDrawable.setCornerRadius(AccumulateUi.dpToPx(17.0f));
        selectedDrawable.setColor(context.getColor(selectedColorRes));
        this.selectedBackground = selectedDrawable;
        // The view starts unselected, so the normal background is shown until a selection arrives.
        setBackgroundDrawable(this.normalBackground);
    }

    @Override
    public final void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // Colour and background always change together, so the text and fill never come from
        // different states.
        if (selected) {
            setTextColor(this.selectedTextColor);
            setBackgroundDrawable(this.selectedBackground);
        } else {
            setTextColor(this.normalTextColor);
            setBackgroundDrawable(this.normalBackground);
        }
        // A redraw is requested after both swaps so the new look appears at once.
        invalidate();
    }
}
