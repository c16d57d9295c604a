/*
 * Keeps an OSScrollbarLayout in step with an OverBoundNestedScrollView. Each scroll change reads
 * the stored view's vertical scroll range and offset, hands them to f with the view, and then
 * calls d.
 */
package app.damping.callbacks;

import android.view.View;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarScrollListener implements View.OnScrollChangeListener {
    public final OSScrollbarLayout scrollbarLayout;
    public final OverBoundNestedScrollView scrollView;

    public ScrollbarScrollListener(OSScrollbarLayout scrollbarLayout, OverBoundNestedScrollView scrollView) {
        this.scrollbarLayout = scrollbarLayout;
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The coordinates passed to the callback are ignored, and range and offset come from the
        // stored scrollView. Unlike the RecyclerView listener, this one leaves the direction flag
        // u unchanged.
        int range = this.scrollView.computeVerticalScrollRange();
        int offset = this.scrollView.computeVerticalScrollOffset();
        int z = OSScrollbarLayout.z;
        OSScrollbarLayout layout = this.scrollbarLayout;
        layout.f(this.scrollView, range, offset);
        layout.d();
    }
}
