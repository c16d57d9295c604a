package app.home.ui;

import pm.HomeBinding;

import android.view.View;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout.OnScrollChangeListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout.OnStickyChangeListener;

import com.welnorix.geniex.R;

/**
 * Pairs the fragment with its binding for both callback interfaces of the tab's scroller: the
 * sticky view and the vertical scroll.
 */
public final class OwnerBindings implements OnStickyChangeListener, OnScrollChangeListener {
    public final HomeBinding presenter;

    public final MallFragment owner;

    public OwnerBindings(MallFragment owner, HomeBinding presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    /**
     * The back-to-top button shows while the tab bar is the sticky view and the page has content,
     * and hides when the tab bar stops being sticky.
     */
    @Override
    public void onStickyChange(View oldStickyView, View newStickyView) {
        if (!owner.getMallViewModel().hasNoContent() && newStickyView != null && newStickyView.getId() == R.id.ll_tab) {
            presenter.getIvBackToTop().setVisibility(View.VISIBLE);
        }
        if (oldStickyView != null && oldStickyView.getId() == R.id.ll_tab) {
            presenter.getIvBackToTop().setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh is possible only at the top of the page; while a refresh runs the layout
     * stays enabled so its spinner is not cut off.
     */
    @Override
    public void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
        if (!presenter.getRefreshLayout().isRefreshing()) {
            presenter.getRefreshLayout().setEnabled(scrollY <= 0);
        }
    }
}
