/*
 * RecyclerView decoration that adds fixed pixel margins around every item; dp values are converted
 * once in the constructor and returned unchanged by getItemOffsets.
 */
package com.galviza.gcd.sdk;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galviza.gcd.sdk.util.SizeUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Vertical spacing only: the dp value goes to both top and bottom, so 8 dp gives 8 dp above
     * and below each item and 16 dp between neighbours.
     */
    public SpacingItemDecoration(int spacing) {
        this.left = 0;
        this.top = SizeUtils.dp2px(spacing);
        this.right = 0;
        this.bottom = this.top;
    }

    /**
     * Gives top spacing only, with a bottom of 0, and puts the horizontal value on both sides.
     */
    public SpacingItemDecoration(int topSpacingDp, int horizontalSpacingDp) {
        this.top = SizeUtils.dp2px(topSpacingDp);
        // right is still 0 at this point
        this.bottom = this.right;
        this.right = this.left = SizeUtils.dp2px(horizontalSpacingDp);
    }

    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }



}
