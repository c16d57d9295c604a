/*
 * Abstract view that draws one month: a title, a row of weekday labels, then the current month's
 * day numbers in seven columns. setup copies text sizes and colours from CalendarConfig into the
 * paints. applySize fixes the view size, row height and text baselines, and onDraw uses those
 * values. The paints, days, rowCount and extraDays must be set before drawing. onDraw casts the
 * view to DefaultYearView for its paints and offsets, so it works only on DefaultYearView
 * instances.
 */
package com.jalrevo.lib.ui.calendar;

import drawing.DrawableFactory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import calendarcore.CalendarDay;
import calendarcore.CalendarConfig;

import com.welnorix.geniex.R;

import java.util.ArrayList;

public abstract class YearView extends View {
    public CalendarConfig config;
    public int columnWidth;
    public ArrayList days;
    public float dayTextY;
    public Paint dayPaint;
    public int extraDays;
    public Paint emptyDayPaint;
    public Paint monthTitlePaint;
    public float monthTitleY;
    public int year;
    public int month;
    public Paint secondaryDayPaint;
    public int rowCount;
    public int rowHeight;
    public Paint selectedDayPaint;
    public Paint selectedPaint;
    public Paint schemePaint;
    public Paint weekPaint;
    public float weekTitleY;

    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Y where the day grid starts, below the top margin, month title, title gap and weekday row.
     */
    private int getMonthViewTop() {
        CalendarConfig config = this.config;
        return config.topMargin + config.monthTitleHeight + config.monthTitleGap + config.weekHeight;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        CalendarConfig config = this.config;
        int paddingLeft = config.paddingLeft;
        // Seven equal columns fit inside the horizontal padding: a width of 720 with 20 padding on
        // each side gives 680 / 7 = 97.
        this.columnWidth = (width - paddingLeft - config.paddingRight) / 7;
        int month = this.month;
        int topMargin = config.topMargin;
        // Texts are drawn with the paints and offsets of the default implementation
        DefaultYearView view = (DefaultYearView) this;
        // month is 1-based, hence month - 1 into the month-name array; the x is the first column's
        // centre shifted left by monthTitleHalfWidth.
        canvas.drawText(view.getContext().getResources().getStringArray(view.config.monthNamesRes)[month - 1],
                view.columnWidth / 2 + paddingLeft - view.monthTitleHalfWidth, topMargin + view.monthTitleY,
                view.monthTitlePaint);
        if (this.config.weekHeight > 0) {
            // A weekStart above 0 is lowered by one to index the label array, so 0 and 1 both
            // start at index 0 and 2 starts at index 1; the index wraps from 6 back to 0.
            int tempFirstDayOfWeek = this.config.weekStart;
            if (tempFirstDayOfWeek > 0) {
                tempFirstDayOfWeek--;
            }
            int width2 = getWidth();
            CalendarConfig config2 = this.config;
            int cellWidth = (width2 - config2.paddingLeft - config2.paddingRight) / 7;
            for (int i = 0; i < 7; i++) {
                CalendarConfig config3 = this.config;
                int x = i * cellWidth + config3.paddingLeft;
                // The label row sits just below the month title and its gap, and weekTitleY gives
                // the baseline within it.
                int y = config3.monthTitleHeight + config3.topMargin + config3.monthTitleGap;
                canvas.drawText(view.getContext().getResources().getStringArray(R.array.year_view_week_string_array)[tempFirstDayOfWeek],
                        cellWidth / 2 + x, y + view.weekTitleY, view.weekPaint);
                tempFirstDayOfWeek++;
                if (tempFirstDayOfWeek >= 7) {
                    tempFirstDayOfWeek = 0;
                }
            }
        }
        int i2 = 0;
        for (int j = 0; j < this.rowCount; j++) {
            for (int i3 = 0; i3 < 7; i3++) {
                // Cells are walked row by row with one running index across all rows, so days is
                // read in row-major order.
                CalendarDay bag = (CalendarDay) this.days.get(i2);
                // The check is strict: with 42 days and 6 extra, index 36 is still drawn and
                // drawing stops at 37.
                if (i2 > this.days.size() - this.extraDays) {
                    return;
                }
                // Cells for other months' days keep their place in the grid but draw nothing.
                if (bag.currentMonth) {
                    int x2 = this.columnWidth * i3 + this.config.paddingLeft;
                    int y2 = this.rowHeight * j + getMonthViewTop();
                    boolean isSelected = bag.equals(this.config.selectedDay);
                    boolean today = bag.isToday();
                    if (today && !isSelected) {
                        this.selectedPaint.setColor(this.config.selectedColor);
                    }
                    Paint paint = view.secondaryDayPaint;
                    Paint schemeDayPaint = view.schemePaint;
                    Paint todayPaint = view.selectedDayPaint;
                    float textY = view.dayTextY + y2;
                    int textX = view.columnWidth / 2 + x2;
                    // A selected day uses selectedDayPaint if it is also today, else
                    // emptyDayPaint. Today alone uses schemePaint when it has a scheme, else
                    // selectedDayPaint. Other days use schemePaint or dayPaint.
                    if (isSelected) {
                        String text = String.valueOf(bag.day);
                        if (!today) {
                            todayPaint = view.emptyDayPaint;
                        }
                        canvas.drawText(text, textX, textY, todayPaint);
                    } else if (today) {
                        String text = String.valueOf(bag.day);
                        if (bag.hasScheme) {
                            paint = schemeDayPaint;
                        } else if (bag.currentMonth) {
                            paint = todayPaint;
                        }
                        canvas.drawText(text, textX, textY, paint);
                    } else {
                        String text = String.valueOf(bag.day);
                        if (bag.hasScheme) {
                            paint = schemeDayPaint;
                        } else if (bag.currentMonth) {
                            paint = view.dayPaint;
                        }
                        canvas.drawText(text, textX, textY, paint);
                    }
                }
                i2++;
            }
        }
    }

    public final void applySize(int outWidth, int outHeight) {
        Rect rect = new Rect();
        Paint dayPaint = this.dayPaint;
        // The height of "1" in dayPaint acts as a line height; the view is raised to at least the
        // grid top plus 12 such heights.
        dayPaint.getTextBounds("1", 0, 1, rect);
        int monthViewTop = rect.height() * 12 + getMonthViewTop();
        if (outHeight < monthViewTop) {
            outHeight = monthViewTop;
        }
        getLayoutParams().width = outWidth;
        getLayoutParams().height = outHeight;
        // The grid always has six rows: an outHeight of 600 with a grid top of 120 gives a
        // rowHeight of 80.
        this.rowHeight = (outHeight - getMonthViewTop()) / 6;
        Paint.FontMetrics fontMetrics = dayPaint.getFontMetrics();
        // Each baseline is built by DrawableFactory.addDividedDifference from the font's bottom
        // and top, the divisor 2, and half the band height minus the descent.
        this.dayTextY = DrawableFactory.addDividedDifference(fontMetrics.bottom, fontMetrics.top, 2.0f, (this.rowHeight / 2) - fontMetrics.descent);
        Paint.FontMetrics fontMetrics2 = this.monthTitlePaint.getFontMetrics();
        this.monthTitleY = DrawableFactory.addDividedDifference(fontMetrics2.bottom, fontMetrics2.top, 2.0f, (this.config.monthTitleHeight / 2) - fontMetrics2.descent);
        Paint.FontMetrics fontMetrics3 = this.weekPaint.getFontMetrics();
        this.weekTitleY = DrawableFactory.addDividedDifference(fontMetrics3.bottom, fontMetrics3.top, 2.0f, (this.config.weekHeight / 2) - fontMetrics3.descent);
        // Redraws so onDraw picks up the new row height and baselines.
        invalidate();
    }

    public final void setup(CalendarConfig config) {
        this.config = config;
        // A null config is stored, but the paints are left unchanged.
        if (config == null) {
            return;
        }
        // All paints must exist before setup; every day paint shares dayTextSize.
        this.dayPaint.setTextSize(config.dayTextSize);
        this.selectedDayPaint.setTextSize(this.config.dayTextSize);
        this.secondaryDayPaint.setTextSize(this.config.dayTextSize);
        this.schemePaint.setTextSize(this.config.dayTextSize);
        this.emptyDayPaint.setTextSize(this.config.dayTextSize);
        this.selectedDayPaint.setColor(this.config.selectedTextColor);
        this.dayPaint.setColor(this.config.dayTextColor);
        this.secondaryDayPaint.setColor(this.config.dayTextColor);
        this.schemePaint.setColor(this.config.schemeTextColor);
        this.emptyDayPaint.setColor(this.config.emptyDayColor);
        this.monthTitlePaint.setTextSize(this.config.monthTitleTextSize);
        this.monthTitlePaint.setColor(this.config.monthTitleColor);
        this.weekPaint.setColor(this.config.weekTextColor);
        this.weekPaint.setTextSize(this.config.weekTextSize);
    }
}
