/*
 * Keeps a TabLayout in step with a ViewPager2 and its adapter. attach registers a page-change
 * callback on the pager and a tab listener on the layout, then builds the tabs.
 * populateTabsFromPagerAdapter rebuilds them by asking the configurator to set up one tab per
 * adapter item, then matches the selection to the pager's current page. The two methods share the
 * adapter field, which attach fills, so tabs can only be built after attach has found an adapter.
 */
package app.host;

import app.balance.ActionReference;

import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.widgetslib.widget.tablayout.c_2;
import com.transsion.widgetslib.widget.tablayout.TabLayout;

import kotlin.jvm.functions.Function2;

public final class PagerTabBinder {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final boolean autoRefresh;
    public final boolean smoothScroll;
    public final Function2 configurator;
    public RecyclerView.Adapter adapter;
    public boolean populated;

    /**
     * This constructor always sets autoRefresh to true, so attach registers the adapter observer
     * whenever it finds an adapter.
     */
    public PagerTabBinder(TabLayout tabLayout, ViewPager2 viewPager, boolean smoothScroll, Function2 configurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = true;
        this.smoothScroll = smoothScroll;
        this.configurator = configurator;
    }

    // Links the tab layout to the pager once the pager has an adapter.
    public final void attach() {
        if (populated) {
            return;
        }
        ViewPager2 vp = viewPager;
        adapter = vp.getAdapter();
        // Without an adapter, populated stays false, so a later call retries the whole wiring.
        if (adapter == null) {
            return;
        }
        populated = true;
        TabLayout tl = tabLayout;
        TabLayoutPageListener listener = new TabLayoutPageListener(tl);
        vp.registerOnPageChangeCallback(listener);
        tl.a(new ViewPagerTabListener(vp, smoothScroll));
        if (autoRefresh) {
            m0_2 observer = new m0_2(
                    new ActionReference(0, this, PagerTabBinder.class, "populateTabsFromPagerAdapter", "populateTabsFromPagerAdapter()V", 0, 15));
            RecyclerView.Adapter ad = adapter;
            if (ad != null) {
                ad.registerAdapterDataObserver(observer);
            }
        }
        populateTabsFromPagerAdapter();
        tl.p(vp.getCurrentItem(), 0.0f, true, true);
    }

    public final void populateTabsFromPagerAdapter() {
        TabLayout tl = tabLayout;
        tl.m();
        RecyclerView.Adapter ad = adapter;
        if (ad != null) {
            int count = ad.getItemCount();
            for (int i = 0; i < count; i++) {
                c_2 tab = tl.k();
                // The configurator receives the new tab and its index, from 0 to count minus one.
                configurator.invoke(tab, i);
                tl.b(tab, false);
            }
            // An empty adapter leaves the selection untouched.
            if (count > 0) {
                int lastIndex = tl.getTabCount() - 1;
                int current = viewPager.getCurrentItem();
                // Clamps to the last tab: with 3 tabs and the pager on item 5, min(5, 2) gives tab
                // 2.
                int targetIndex = Math.min(current, lastIndex);
                if (targetIndex != tl.getSelectedTabPosition()) {
                    c_2 tab = tl.h(targetIndex);
                    tl.n(tab, true);
                }
            }
        }
    }
}
