// Stand-in for the OS widget library's smooth-corner frame (no public artifact): a frame clipped
// to rounded corners of radius b.
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class OSSmoothCornerFrameLayout extends FrameLayout {
    /** The corner radius, in pixels. */
    public float b;

    public OSSmoothCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = 16 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), b);
            }
        });
        setClipToOutline(true);
    }
}
