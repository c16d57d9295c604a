/*
 * Grid that sizes its adapter's cells from its own measured size. Each measure pass divides the
 * width into 3 columns and the height into 4 rows and writes both cell sizes into the adapter.
 * setup hands one CalendarConfig to both the view and the adapter, so the adapter field must be
 * set before the first measure or setup.
 */
package com.jalrevo.lib.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import calendarcore.CalendarConfig;
import calendarcore.OnMonthSelectedListener;
import calendarcore.YearAdapter;

public final class YearRecyclerView extends RecyclerView {
    public YearAdapter adapter;
    public CalendarConfig config;

    public YearRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        YearAdapter yearAdapter = this.adapter;
        // Integer division drops remainders: a 1000 by 1602 measure gives 333 by 400 cells in a 3
        // by 4 grid.
        int itemWidth = measuredWidth / 3;
        int itemHeight = measuredHeight / 4;
        yearAdapter.itemWidth = itemWidth;
        yearAdapter.itemHeight = itemHeight;
    }

    public final void setup(CalendarConfig config) {
        this.config = config;
        this.adapter.config = config;
    }

    public final void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
    }
}
