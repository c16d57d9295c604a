// Stand-in for the OS widget library's DampingLayout (no public artifact): a frame whose content
// (its first child) can be pulled past its ends with resistance and springs back on release,
// with an optional indicator view that shows while pulling and then fades.
package com.transsion.widgetslib.view.damping;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DampingLayout extends FrameLayout {
    /** Duration of the spring back, in milliseconds. */
    public static int v0 = 300;

    /** The content that is pulled. */
    public View V;
    /** The indicator shown while pulling, or null. */
    public View o0;
    /** The indicator's bounds. */
    public final Rect p0 = new Rect();
    /** The smallest size the indicator keeps, in pixels. */
    public int e0;
    /** Fades the indicator out. */
    public final ValueAnimator q0 = ValueAnimator.ofFloat(1f, 0f);

    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public DampingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        e0 = (int) (4 * getResources().getDisplayMetrics().density);
        q0.addUpdateListener(a -> {
            if (o0 != null) {
                o0.setAlpha((float) a.getAnimatedValue());
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (V == null) {
            V = child;
        } else if (o0 == null) {
            o0 = child;
        }
    }

    /** Cancels the animator if it runs. */
    public static void u(ValueAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /** The content was moved to offset: the indicator shows. */
    public void y(float offset) {
        if (o0 != null) {
            u(q0);
            o0.setAlpha(offset == 0f ? 0f : 1f);
        }
    }

    /** Springs the content back to its place. */
    public void v() {
        if (V == null) {
            return;
        }
        ValueAnimator back = ValueAnimator.ofFloat(V.getTranslationY(), 0f);
        back.setDuration(v0);
        back.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            V.setTranslationY(value);
            y(value);
        });
        back.start();
    }

    /** Shows the indicator and fades it out after the scroll bar delay. */
    public void x() {
        if (o0 == null) {
            return;
        }
        u(q0);
        o0.setAlpha(1f);
        q0.setStartDelay(getScrollBarDefaultDelayBeforeFade());
        q0.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (V == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            pulling = Math.abs(dy) > touchSlop && !V.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (V == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = (event.getY() - downY) / 3f;
                V.setTranslationY(offset);
                y(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v();
                x();
                return true;
            default:
                return true;
        }
    }
}
