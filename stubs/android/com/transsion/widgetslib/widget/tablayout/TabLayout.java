// Stand-in for the OS widget library's TabLayout (no public artifact): a horizontally scrolling
// row of tabs with one selected tab. Callers use its R8 member names.
package com.transsion.widgetslib.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tabs.OnTabSelectedListener;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    /** The tabs, in order. */
    public final ArrayList<c_2> a = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds a listener of tab selection. */
    public void a(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A new tab of this layout, added by {@link #b}. */
    public c_2 k() {
        c_2 tab = new c_2();
        tab.e = this;
        tab.f = new TabView(getContext(), tab);
        return tab;
    }

    /** Adds the tab at the end, selecting it when select is true. */
    public void b(Tab tab, boolean select) {
        tab.position = a.size();
        a.add((c_2) tab);
        strip.addView(tab.f, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (select) {
            n(tab, true);
        }
    }

    /** Removes every tab. */
    public void m() {
        strip.removeAllViews();
        a.clear();
        selected = -1;
    }

    /** The tab at index, or null. */
    public c_2 h(int index) {
        return index >= 0 && index < a.size() ? a.get(index) : null;
    }

    public c_2 getTabAt(int index) {
        return h(index);
    }

    public int getTabCount() {
        return a.size();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    /** Selects the tab and tells the listeners; scrolls it into view when scroll is true. */
    public void n(Tab tab, boolean scroll) {
        if (tab == null || tab.e != this || tab.position == selected) {
            return;
        }
        selected = tab.position;
        markSelected(selected);
        if (scroll) {
            scrollToTab(selected, 0f);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected((c_2) tab);
        }
    }

    /** Follows a pager at position + offset: scrolls, and marks that tab when updateText. */
    public void p(int position, float offset, boolean updateIndicator, boolean updateText) {
        int index = Math.round(position + offset);
        if (index < 0 || index >= a.size()) {
            return;
        }
        if (updateIndicator) {
            scrollToTab(position, offset);
        }
        if (updateText) {
            markSelected(index);
        }
    }

    private void markSelected(int index) {
        for (int i = 0; i < a.size(); i++) {
            a.get(i).f.setSelected(i == index);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = strip.getChildAt(position);
        if (tab == null) {
            return;
        }
        View next = strip.getChildAt(position + 1);
        float left = tab.getLeft() + (next == null ? 0 : (next.getLeft() - tab.getLeft()) * offset);
        smoothScrollTo((int) (left - (getWidth() - tab.getWidth()) / 2f), 0);
    }

    /** One tab of a {@link TabLayout}; {@link c_2} is its R8 name. */
    public static class Tab extends com.transsion.widgetslib.widget.tablayout.Tab {
    }

    /** Shows the tab's custom view, or its text; a click selects the tab. */
    public static final class TabView extends FrameLayout {
        private final Tab tab;
        private final TextView label;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            label.setPadding(padding, 0, padding, 0);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            setOnClickListener(v -> {
                if (tab.e != null) {
                    tab.e.n(tab, true);
                }
            });
        }

        /** Shows the tab's current custom view and text. */
        public void g() {
            if (tab.d != null && tab.d.getParent() != this) {
                removeAllViews();
                addView(tab.d, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            View text = tab.d == null ? label : tab.d.findViewById(android.R.id.text1);
            if (text instanceof TextView) {
                ((TextView) text).setText(tab.text);
            }
        }
    }
}
