// Stand-in for the ConsecutiveScroller library (served only by JitPack, which is not reached
// here): a vertical scroller that stacks its children in one column. A child tagged "sticky" is
// pinned to the top once scrolled past. A is the R8 name of its scroll-to-child call; a scroll
// listener hears whether the user drags (1) or the view settles (2).
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public class ConsecutiveScrollerLayout extends NestedScrollView {
    public interface OnStickyChangeListener {
        void onStickyChange(View oldStickyView, View newStickyView);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState);
    }

    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final LinearLayout column;
    private View stickyView;
    private OnStickyChangeListener stickyListener;
    private OnScrollChangeListener scrollListener;
    private boolean dragging;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == column) {
            super.addView(child, index, params);
        } else {
            column.addView(child, index, params);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        addView(child, index, params != null ? params : generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child) {
        addView(child, -1);
    }

    public View getCurrentStickyView() {
        return stickyView;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        stickyListener = listener;
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    /** The library's public name of {@link #A}. */
    public void scrollToChild(View view) {
        A(view);
    }

    /** Scrolls so that the view (a child or a child's descendant) is at the top. */
    public void A(View view) {
        int top = 0;
        for (View v = view; v != null && v != column; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            top += v.getTop();
        }
        smoothScrollTo(0, top);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        View sticky = null;
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            if ("sticky".equals(child.getTag()) && child.getTop() <= top) {
                sticky = child;
            }
            child.setTranslationY(0f);
            child.setTranslationZ(0f);
        }
        if (sticky != null) {
            sticky.setTranslationY(top - sticky.getTop());
            sticky.setTranslationZ(1f);
        }
        if (sticky != stickyView) {
            View old = stickyView;
            stickyView = sticky;
            if (stickyListener != null) {
                stickyListener.onStickyChange(old, sticky);
            }
        }
        if (scrollListener != null) {
            scrollListener.onScrollChange(this, top, oldTop, dragging ? SCROLL_STATE_DRAGGING : SCROLL_STATE_SETTLING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(event);
    }
}
