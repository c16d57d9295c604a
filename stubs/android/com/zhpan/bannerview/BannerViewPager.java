// Stand-in for the BannerViewPager library (served only by JitPack, which is not reached here): a
// ViewPager2 that turns to its next page every few seconds while shown. M is
// registerOnPageChangeCallback's R8 name.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Runnable turn = this::turnPage;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void M(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(turn, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void turnPage() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 1) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
        postDelayed(turn, INTERVAL_MS);
    }
}
