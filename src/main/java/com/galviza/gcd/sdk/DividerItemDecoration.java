/*
 * RecyclerView decoration that reserves a gap after items along the scroll direction and paints a
 * solid color bar into it. getItemOffsets adds dividerSize below each item in vertical lists, or
 * to the right in horizontal ones, skipping the last item unless includeLast is set. onDrawOver
 * applies the same test to each attached child and fills that gap, shortened across the list by
 * startInset and endInset.
 */
package com.galviza.gcd.sdk;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read by both methods, so the reserved gap and the drawn bar agree on whether the last item
     * gets one.
     */
    public boolean includeLast = true;

    public ColorDrawable divider;
    public int dividerSize;
    /**
     * Insets across the scroll axis, in pixels: from the left and right padding for vertical
     * lists, from the top and bottom padding for horizontal ones.
     */
    public int startInset;
    public int endInset;

    public DividerItemDecoration(@ColorInt int color, int dividerSize,int startInset,int endInset) {
        divider = new ColorDrawable(color);

        this.dividerSize = dividerSize;
        this.startInset=startInset;
        this.endInset=endInset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Stays 0 for other layout managers. Since RecyclerView.HORIZONTAL is 0, such lists get
        // right-side gaps.
        int orientation = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }

        // getChildAdapterPosition gives -1 (NO_POSITION) for a view being removed, which fails
        // both tests. With 5 items, positions 0 to 3 always get a gap, and 4 only when includeLast
        // is set.
        boolean addOffset = (position >= 0 && position < parent.getAdapter().getItemCount() - 1)
                || (position == parent.getAdapter().getItemCount() - 1 && includeLast);

        if (addOffset) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.bottom = dividerSize;
            } else {
                outRect.right = dividerSize;
            }
        }
    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Drawing in onDrawOver paints above the children, so anything an item draws into the gap
        // is covered.
        int itemCount = parent.getAdapter().getItemCount();

        int orientation = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }

        int start, end;
        if (orientation == RecyclerView.VERTICAL) {
            start = parent.getPaddingLeft()+startInset;
            end = parent.getWidth() - parent.getPaddingRight()-endInset;
        } else {
            start = parent.getPaddingTop()+startInset;
            end = parent.getHeight() - parent.getPaddingBottom()-endInset;
        }

        // Only attached children are visited, so bars are drawn just for items currently laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            boolean addOffset = (position >= 0 && position < itemCount - 1)
                    || (position == itemCount - 1 && includeLast);

            if (addOffset) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (orientation == RecyclerView.VERTICAL) {
                    // The bar starts after the child's margin, where the gap from getItemOffsets
                    // begins, and is dividerSize thick.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerSize;
                    divider.setBounds(start, top, end, bottom);

                } else {
                    int left = child.getRight() + params.rightMargin;
                    int right = left + dividerSize;
                    divider.setBounds(left, start, right, end);
                }
                divider.draw(c);
            }
        }
    }
}
