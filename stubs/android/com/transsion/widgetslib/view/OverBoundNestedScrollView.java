// Stand-in for the OS widget library's over-scrolling scroll view (no public artifact): a plain
// NestedScrollView.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class OverBoundNestedScrollView extends NestedScrollView {
    public OverBoundNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
