// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): DatePicker, year / month / day
// wheels kept within a date range (months 1-based); month and day are given as two digits
// ("03"). Turning a wheel tells OnWheelListener; 确定 hands the date to OnYearMonthDayPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    private Calendar start;
    /** null: ten years after start. */
    private Calendar end;
    private int year;
    private int month;
    private int day;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    /**
     * Wheels in this stub are platform NumberPicker widgets, unlike AndroidPicker, which draws its
     * own WheelView.
     */
    private android.widget.NumberPicker yearWheel;
    private android.widget.NumberPicker monthWheel;
    private android.widget.NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        start = date(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        select(start);
    }

    /** Day 0 or a day past the month's end rolls over to the neighbouring month. */
    public void setRangeStart(int year, int month, int day) {
        start = date(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        end = date(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        select(date(year, month, day));
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** true: turning the year (or month) wheel moves the wheels after it back to their first entry. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    @Override
    protected View makeCenterView() {
        Calendar last = rangeEnd();
        Calendar selected = date(year, month, day);
        if (selected.before(start)) {
            select(start);
        } else if (selected.after(last)) {
            select(last);
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);

        String[] years = new String[last.get(Calendar.YEAR) - start.get(Calendar.YEAR) + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(start.get(Calendar.YEAR) + i);
        }
        yearWheel = makeWheel(years, year - start.get(Calendar.YEAR));
        monthWheel = makeWheel(new String[0], 0);
        dayWheel = makeWheel(new String[0], 0);
        fillMonths(false);
        fillDays(false);

        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = start.get(Calendar.YEAR) + newVal;
            fillMonths(resetWhileWheel);
            fillDays(resetWhileWheel);
            if (wheelListener != null) {
                wheelListener.onYearWheeled(newVal, getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = firstMonth() + newVal;
            fillDays(resetWhileWheel);
            if (wheelListener != null) {
                wheelListener.onMonthWheeled(newVal, getSelectedMonth());
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            day = firstDay() + newVal;
            if (wheelListener != null) {
                wheelListener.onDayWheeled(newVal, getSelectedDay());
            }
        });

        addColumn(layout, yearWheel, "年");
        addColumn(layout, monthWheel, "月");
        addColumn(layout, dayWheel, "日");
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (pickListener != null) {
            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private void addColumn(LinearLayout layout, android.widget.NumberPicker wheel, String label) {
        layout.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        layout.addView(labelView);
    }

    /** Months of the selected year within the range; month kept in them (or set to the first). */
    private void fillMonths(boolean reset) {
        int first = firstMonth();
        int lastMonth = year == rangeEnd().get(Calendar.YEAR) ? rangeEnd().get(Calendar.MONTH) + 1 : 12;
        month = reset ? first : Math.max(first, Math.min(month, lastMonth));
        String[] months = new String[lastMonth - first + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = twoDigits(first + i);
        }
        setValues(monthWheel, months, month - first);
    }

    /** Days of the selected month within the range; day kept in them (or set to the first). */
    private void fillDays(boolean reset) {
        int first = firstDay();
        Calendar last = rangeEnd();
        int lastDay = year == last.get(Calendar.YEAR) && month == last.get(Calendar.MONTH) + 1
                ? last.get(Calendar.DAY_OF_MONTH)
                : date(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day = reset ? first : Math.max(first, Math.min(day, lastDay));
        String[] days = new String[lastDay - first + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = twoDigits(first + i);
        }
        setValues(dayWheel, days, day - first);
    }

    private int firstMonth() {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
    }

    private int firstDay() {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private Calendar rangeEnd() {
        if (end != null) {
            return end;
        }
        return date(start.get(Calendar.YEAR) + 10, 12, 31);
    }

    private void select(Calendar date) {
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH) + 1;
        day = date.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        calendar.getTimeInMillis();
        return calendar;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
