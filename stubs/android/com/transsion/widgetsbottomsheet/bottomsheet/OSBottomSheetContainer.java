// Stand-in for the OS bottom-sheet library's sheet container (no public artifact): the column
// that holds the sheet's pages, with an optional height cap, full height and fixed height.
package com.transsion.widgetsbottomsheet.bottomsheet;

import android.content.Context;
import android.widget.LinearLayout;

public class OSBottomSheetContainer extends LinearLayout {
    private int maxHeight;
    private boolean fixedHeight;
    private boolean fullHeight;
    private int largestHeight;

    public OSBottomSheetContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Closes the sheet that holds the container (its close handle's click). */
    public static void a(OSBottomSheetContainer container) {
        if (container.getContext() instanceof OSBaseBottomSheetDialog) {
            ((OSBaseBottomSheetDialog) container.getContext()).j();
        }
    }

    /** When fixed, the sheet keeps the largest height it had, so switching pages does not shrink it. */
    public void setMFixedHeight(boolean fixed) {
        fixedHeight = fixed;
        requestLayout();
    }

    /** Caps the sheet's height in pixels; 0 means no cap. */
    public void setMCustomContentMaxHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    void setFullHeight(boolean full) {
        fullHeight = full;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = MeasureSpec.getSize(heightMeasureSpec);
        if (maxHeight > 0 && maxHeight < limit) {
            limit = maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, fullHeight ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fixedHeight) {
            largestHeight = Math.max(largestHeight, getMeasuredHeight());
            setMeasuredDimension(getMeasuredWidth(), Math.min(largestHeight, limit));
        }
    }
}
