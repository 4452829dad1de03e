// Stand-in for AndroidPicker's DateWheelLayout: year, month and day wheels (NumberPickers) kept within a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> linkMonths());
        monthWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> linkDays());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel);
        return wheel;
    }

    /** Mode 1 is year and month only; any other mode also shows the day. */
    public void setDateMode(int mode) {
        // In AndroidPicker, mode 2 (month and day) hides the year wheel, but here only the day
        // wheel can be hidden.
        dayWheel.setVisibility(mode == 1 ? GONE : VISIBLE);
    }

    public void setDateFormatter(UnitDateFormatter formatter) {
        yearWheel.setFormatter(formatter::formatYear);
        monthWheel.setFormatter(formatter::formatMonth);
        dayWheel.setFormatter(formatter::formatDay);
    }

    public void setRange(DateEntity start, DateEntity end) {
        startValue = start;
        endValue = end;
        setBounds(yearWheel, start.getYear(), end.getYear());
        linkMonths();
    }

    public void setDefaultValue(DateEntity value) {
        yearWheel.setValue(value.getYear());
        linkMonths();
        monthWheel.setValue(value.getMonth());
        linkDays();
        dayWheel.setValue(value.getDay());
    }

    /** Whether changing a year or month moves the wheels after it back to their first value. */
    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void linkMonths() {
        int year = yearWheel.getValue();
        setBounds(monthWheel, year == startValue.getYear() ? startValue.getMonth() : 1,
                year == endValue.getYear() ? endValue.getMonth() : 12);
        if (resetWhenLinkage) {
            monthWheel.setValue(monthWheel.getMinValue());
        }
        linkDays();
    }

    private void linkDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(dayWheel,
                year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1,
                year == endValue.getYear() && month == endValue.getMonth() ? endValue.getDay() : last);
        if (resetWhenLinkage) {
            dayWheel.setValue(dayWheel.getMinValue());
        }
    }

    /** Keeps the wheel's value when it is still within the new bounds, otherwise the nearest bound. */
    private static void setBounds(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
    }
}
