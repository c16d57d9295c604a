/*
 * Pager with one page per year from minYear to maxYear. setup stores the config, counts the pages,
 * installs a YearPagerAdapter and jumps to the page of the config's current day. Swiping works
 * only when the config is scrollable, and page changes never animate. In the layout editor the
 * constructor builds a config from the XML attributes.
 */
package com.jalrevo.lib.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import calendarcore.OnMonthSelectedListener;
import calendarcore.CalendarConfig;
import calendarcore.YearPagerAdapter;

public final class YearViewPager extends ViewPager {
    public static final int DEFAULT_MODE = 0;
    public CalendarConfig config;
    public int pageCount;

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            setup(new CalendarConfig(context, attrs));
        }
    }

    public void setup(CalendarConfig config) {
        this.config = config;
        // The year range is inclusive, so equal min and max years give one page.
        this.pageCount = config.maxYear - config.minYear + 1;
        setAdapter(new YearPagerAdapter(this, 2));
        CalendarConfig calendarConfig = this.config;
        // The page index is the current year's offset from minYear.
        setCurrentItem(calendarConfig.currentDay.year - calendarConfig.minYear);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Both touch paths read config, so setup must run before any touch; when config is not
        // scrollable, events are neither intercepted nor consumed.
        return this.config.scrollable && super.onInterceptTouchEvent(motionEvent);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.config.scrollable && super.onTouchEvent(motionEvent);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void setCurrentItem(int item, boolean smoothScroll) {
        // Both branches jump without animation, so the smoothScroll argument has no effect.
        if (Math.abs(getCurrentItem() - item) > 1) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public final void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
    }
}
