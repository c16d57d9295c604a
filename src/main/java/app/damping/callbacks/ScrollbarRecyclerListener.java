/*
 * Keeps an OSScrollbarLayout in step with a RecyclerView. On each scroll event it records whether
 * the list moved down, passes the stored view's vertical scroll range and offset to f, and then
 * calls d.
 */
package app.damping.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarRecyclerListener extends RecyclerView.OnScrollListener {
    public final OSScrollbarLayout scrollbarLayout;
    public final RecyclerView recyclerView;

    public ScrollbarRecyclerListener(OSScrollbarLayout scrollbarLayout, RecyclerView recyclerView) {
        this.scrollbarLayout = scrollbarLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        // A dy of zero or less counts as not scrolling down, so a purely horizontal scroll stores
        // false in u.
        boolean scrollingDown = dy > 0;
        OSScrollbarLayout layout = this.scrollbarLayout;
        layout.u = scrollingDown;
        RecyclerView recycler = this.recyclerView;
        int offset = recycler.computeVerticalScrollOffset();
        layout.f(recycler, recycler.computeVerticalScrollRange(), offset);
        layout.d();
    }
}
