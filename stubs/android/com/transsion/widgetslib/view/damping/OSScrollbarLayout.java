// Stand-in for the OS widget library's scroll bar layout (no public artifact): a frame that draws
// a scroll bar thumb for the scroller inside it, shown while scrolling and faded out after.
package com.transsion.widgetslib.view.damping;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class OSScrollbarLayout extends FrameLayout {
    /** The thumb's width, in dp. */
    public static int z = 3;

    /** The smallest height of the thumb, in pixels. */
    public int a;
    /** The thumb's top and bottom when it was placed last. */
    public int i;
    public int j;
    /** The thumb. */
    public final View l;
    /** The thumb's bounds. */
    public final Rect m = new Rect();
    /** Fades the thumb out. */
    public final ValueAnimator n = ValueAnimator.ofFloat(1f, 0f);
    /** Whether the last scroll went down. */
    public boolean u;

    public OSScrollbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        a = (int) (24 * density);
        l = new View(context);
        l.setBackgroundColor(Color.GRAY);
        l.setAlpha(0f);
        addView(l, new LayoutParams((int) (z * density), a));
        n.addUpdateListener(anim -> l.setAlpha((float) anim.getAnimatedValue()));
    }

    /** Cancels the animator if it runs. */
    public static void a(ValueAnimator animator) {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    /** Places the thumb for the scroller's range and offset. */
    public void f(View scroller, int range, int offset) {
        int extent = scroller.getHeight();
        if (range <= extent || extent == 0) {
            l.setAlpha(0f);
            return;
        }
        int height = Math.max(a, extent * extent / range);
        int top = (int) ((long) offset * (extent - height) / (range - extent));
        i = top;
        j = top + height;
        m.set(getWidth() - l.getWidth(), i, getWidth(), j);
        l.layout(m.left, m.top, m.right, m.bottom);
    }

    /** Shrinks the thumb by an over-scroll at the end the scroll went to. */
    public void g(int overScroll) {
        m.top = u ? Math.min(j - a, i + overScroll) : i;
        m.bottom = u ? j : Math.max(i + a, j - overScroll);
    }

    /** Shows the thumb, then fades it. */
    public void d() {
        l.setAlpha(1f);
        c();
    }

    /** Fades the thumb out after the scroll bar delay. */
    public void c() {
        a(n);
        n.setStartDelay(getScrollBarDefaultDelayBeforeFade());
        n.start();
    }
}
