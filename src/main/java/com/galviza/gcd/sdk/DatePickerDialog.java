/*
 * Bottom-anchored dialog with day, month and year wheels. initViews inflates the layout, sizes the
 * window to screen width and creates a SelectedDate, whose constructor fills all three wheels from
 * today's date. Each wheel's listener writes back into SelectedDate, and picking a year or month
 * rebuilds the day wheel so its length fits that month. Confirm turns the stored values into a
 * Calendar for the listener, and both buttons dismiss.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galviza.gcd.sdk.ui.view.wheelview.widget.WheelView;
import com.galviza.gcd.sdk.util.ScreenUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends BaseDialog {
    public WheelView<String> dayWheel;
    public WheelView<String> monthWheel;
    public WheelView<String> yearWheel;
    public TextView titleView;

    // month name style passed to MonthNames.getMonthNames
    public int formatStyle = 1;
    /**
     * The year wheel runs from currentYear - maxYearOffset to currentYear - minYearOffset, so the
     * defaults give 199 entries. Both offsets are read only in populateYears, so a change shows up
     * on the next setDate or populateYears call.
     */
    public int maxYearOffset = 99;
    public int minYearOffset = -99;
    /**
     * Holds the values the wheels show. month is 1-based, unlike Calendar.MONTH, and populateDays
     * may clamp day.
     */
    public SelectedDate selectedDate;
    public OnDateSetListener listener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {

        setContentView(R.layout.gcd_date_picker_layout);
        dayWheel = findViewById(R.id.fds_day);
        monthWheel = findViewById(R.id.fds_month);
        yearWheel = findViewById(R.id.fds_year);
        titleView = findViewById(R.id.gcd_title);
        findViewById(R.id.gcd_confirm).setOnClickListener(this::onConfirm);
        findViewById(R.id.gcd_cancel).setOnClickListener(this::onCancel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.gcd_dialog_bottom_in_out);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // Created last because its constructor populates the wheels found above, which would
        // otherwise still be null.
        selectedDate = new SelectedDate();
    }

    private void onCancel(View view) {
        dismiss();
    }

    private void onConfirm(View view) {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear drops today's time fields, so the result is midnight of the chosen date. The
            // 1-based month goes back to Calendar's 0-based form, e.g. 3 becomes 2.
            calendar.clear();
            calendar.set(Calendar.YEAR, selectedDate.year);
            calendar.set(Calendar.MONTH, selectedDate.month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDate.day);
            listener.onDateSet(calendar);
        }

        dismiss();
    }

    /**
     * Abbreviated English names, built once at class load. setMonth maps wheel strings back to
     * month numbers through this list, and populateMonths finds its starting entry here.
     */
    public static String[] monthNames = MonthNames.getMonthNames(1).toArray(new String[0]);

    /**
     * Inner class so it can reach the dialog's wheels and year offsets. Each populate method
     * restyles its wheel, replaces the data, selects the entry for the stored value and reattaches
     * that wheel's listener.
     */
    public class SelectedDate {
        public int year;
        public int month;
        public int day;

        public SelectedDate() {
            this.setDate(Calendar.getInstance());
        }

        private void setYear(int wheelIndex, String data) {
            // Entries are plain year numbers. The day wheel is rebuilt because February's length
            // depends on the year.
            this.year = Integer.parseInt(data);
            populateDays();
        }

        private void setMonth(int wheelIndex, String data) {
            int m = 0;
            // Name index i maps to month i + 1, so "Mar" at index 2 gives 3. month becomes 0 if no
            // name matches.
            for (int i = 0; i < monthNames.length; i++) {
                if (monthNames[i].equals(data)) {
                    m = i + 1;
                    break;
                }
            }
            this.month = m;
            populateDays();
        }

        private void setDay(int wheelIndex, String data) {
            this.day = Integer.parseInt(data);
        }

        public final void setDate(Calendar source) {
            // Converts Calendar's 0-based month to 1-based, then rebuilds all three wheels from
            // the new values.
            year = source.get(Calendar.YEAR);
            month = source.get(Calendar.MONTH) + 1;
            day = source.get(Calendar.DAY_OF_MONTH);
            // populating...
            populateYears();
            populateMonths();
            populateDays();
        }

        public final void populateYears() {
            styleWheel(yearWheel);
            int minOffset = minYearOffset;
            int maxOffset = maxYearOffset;
            ArrayList<String> yearArray = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // Counting down from maxOffset orders the list oldest to newest: with the defaults,
            // index 0 is currentYear - 99 and the last entry is currentYear + 99.
            for (int i = maxOffset; i >= minOffset; i--) {
                yearArray.add((currentYear - i) + "");
            }
            yearWheel.setWheelData(yearArray);

            // init data fill.
            int fillIndex = 0;
            int currentSelectedYear = this.year;
            for (int i = 0; i < yearArray.size(); i++) {
                if (Integer.parseInt(yearArray.get(i)) == currentSelectedYear) {
                    fillIndex = i;
                    break;
                }
            }
            yearWheel.setSelection(fillIndex);

            // handle action
            yearWheel.setOnWheelItemSelectedListener(this::setYear);
        }

        public final void populateDays() {
            styleWheel(dayWheel);
            Calendar calendar = Calendar.getInstance();
            // clear leaves the day of month at 1, so setting the month cannot overflow. Were
            // today's day 31, setting February would roll into March and give March's length.
            calendar.clear();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            // The length follows year and month, e.g. month 2 of a leap year gives 29 entries.
            int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            ArrayList<String> dayArray = new ArrayList<>();
            for (int i = 1; i <= maxDays; i++) {
                dayArray.add(((i < 10) ? "0" : "") + i);
            }
            dayWheel.setWheelData(dayArray);

            // init data fill.
            int currentSelectedDay = this.day;
            int fillIndex = -1;
            for (int i = 0; i < dayArray.size(); i++) {
                if (Integer.parseInt(dayArray.get(i)) == currentSelectedDay) {
                    fillIndex = i;
                    break;
                }
            }
            // selected day beyond this month's length: fall back to the last day
            if(fillIndex<0){
                dayWheel.setSelection(dayArray.size()-1);
                // Writes the clamped day back so confirm reports it, e.g. day 31 becomes 30 after
                // switching to April.
                this.day = Integer.parseInt(dayArray.get(dayArray.size()-1));
            }else {
                dayWheel.setSelection(fillIndex);
            }

            // handle action
            dayWheel.setOnWheelItemSelectedListener(this::setDay);
        }

        public final void populateMonths() {
            styleWheel(monthWheel);
            List<String> monthArray = MonthNames.getMonthNames(formatStyle);
            monthWheel.setWheelData(monthArray);
            // month - 1 indexes the static name list, e.g. 3 gives its third name. If the fresh
            // list has no equal entry, index 0 stays selected.
            String currentSelectedDay = monthNames[month - 1];
            int fillIndex = 0;
            for (int i = 0; i < monthArray.size(); i++) {
                if (monthArray.get(i).equals(currentSelectedDay)) {
                    fillIndex = i;
                    break;
                }
            }
            monthWheel.setSelection(fillIndex);

            // handle action
            monthWheel.setOnWheelItemSelectedListener(this::setMonth);
        }

        public final void styleWheel(WheelView<String> wheel) {
            // Every populate call installs a new adapter and style: three visible rows, no skin,
            // translucent black text for other rows, and solid black text 1.3 times larger for the
            // selected row.
            wheel.setWheelAdapter(new WheelDateAdapter());
            wheel.setWheelSize(3);
            wheel.setSkin(WheelView.WheelSkin.None);
            WheelView.WheelStyle style = new WheelView.WheelStyle();
            style.backgroundColor = Color.TRANSPARENT;
            style.textColor = Color.parseColor("#4D000000");
            style.selectedTextColor = Color.parseColor("#FF000000");
            style.textSize = 18;
            style.selectedTextZoom = 1.3F;
            wheel.setStyle(style);
        }
    }

    /**
     * Each item view is inflated once and then reused, with its TextView cached in the view's tag.
     */
    public class WheelDateAdapter extends WheelBaseAdapter<String> {

        @Override
        public View inflaterItemView(int position, View reusableView, ViewGroup parent) {
            ItemViewHolder itemViewHolder;
            if (reusableView == null) {
                reusableView = LayoutInflater.from(context).inflate(R.layout.gcd_wheel_item_layout, null);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.textView = reusableView.findViewById(R.id.fds_txt);
                reusableView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) reusableView.getTag();
            }
            // position is already a data index: WheelBaseAdapter.getView maps wheel rows to item
            // indices and passes 0 for padding rows, which it then hides.
            itemViewHolder.textView.setText(items.get(position));
            return reusableView;
        }

        public class ItemViewHolder {
            public TextView textView;
        }
    }


    /**
     * Formats each of the twelve months with a fixed English locale, so the strings do not change
     * with device language. This keeps the name comparisons in setMonth and populateMonths
     * consistent.
     */
    public static class MonthNames {

        public static List<String> getMonthNames(int style) {

            Calendar calendar = Calendar.getInstance();
            // clear leaves the day at 1, so setting months 0 to 11 never rolls over into the
            // following month.
            calendar.clear();

            // 2 gives numeric months, anything else abbreviated names
            String format;
            switch (style) {
                default:
                case 1:
                    format = "MMM";
                    break;
                case 2:
                    format = "MM";
                    break;
            }
            DateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
            List<String> monthsNames = new ArrayList<>(12);
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                monthsNames.add(formatter.format(calendar.getTime()));
            }
            return monthsNames;
        }
    }

    public interface OnDateSetListener {
        /**
         * Called when selected date OK.
         */
        void onDateSet(Calendar source);
    }


}
