// Stand-in for Iconics' text view (com.mikepenz:iconics-views is not served here; iconics-core
// is): a TextView that takes an icon drawable at its end.
package com.mikepenz.iconics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mikepenz.iconics.IconicsDrawable;

public class IconicsTextView extends AppCompatTextView {
    public IconicsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the icon at the end of the text. */
    public void setIconicsDrawableEnd(IconicsDrawable drawable) {
        Drawable[] current = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3]);
    }
}
