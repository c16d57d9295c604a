/*
 * Grid layout manager for a RecyclerView. Instead of the default smooth scroll, it runs a
 * CarouselSmoothScroller, so every programmatic smooth scroll uses that scroller's motion. It
 * keeps the RecyclerView it was built for.
 */
package com.welnorix.geniex.mall;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import adapter.CarouselSmoothScroller;

public final class TabSkuListLayoutManager extends GridLayoutManager {
    public final RecyclerView recyclerView;

    public TabSkuListLayoutManager(RecyclerView recyclerView, int spanCount) {
        // The grid's context comes from the same RecyclerView that is kept in the field.
        super(recyclerView.getContext(), spanCount);
        this.recyclerView = recyclerView;
    }

    // Scrolls to the target position with a custom smooth scroller
    @Override
    public final void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        // Context is read from the stored RecyclerView. The view and state parameters are ignored.
        Context context = this.recyclerView.getContext();
        LinearSmoothScroller scroller = new CarouselSmoothScroller(context, 2);
        scroller.setTargetPosition(position);
        // startSmoothScroll hands the scroller to the RecyclerView, which moves toward the target
        // position.
        startSmoothScroll(scroller);
    }
}
