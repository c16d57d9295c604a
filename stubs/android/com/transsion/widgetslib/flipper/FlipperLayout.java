// Stand-in for the OS widget library's FlipperLayout (no public artifact): a ViewPager2 that
// turns to its next page every few seconds while it is shown.
package com.transsion.widgetslib.flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class FlipperLayout extends FrameLayout {
    private static final long FLIP_INTERVAL_MS = 3000;

    /** The x of the last touch-down, kept by the caller's touch listener. */
    public float K;
    /** The pager of the pages. */
    public final ViewPager2 a;
    /** The index of the page shown. */
    public int f;

    private final Runnable flip = this::flipNext;

    public FlipperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = new ViewPager2(context);
        a.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                f = position;
            }
        });
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager() {
        return a;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(flip, FLIP_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    private void flipNext() {
        RecyclerView.Adapter<?> adapter = a.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 1) {
            a.setCurrentItem((a.getCurrentItem() + 1) % count, true);
        }
        postDelayed(flip, FLIP_INTERVAL_MS);
    }
}
