// Stand-in for AndroidPicker's UnitDateFormatter: wheel labels with the Chinese units 年, 月, 日.
package com.github.gzuliyujiang.wheelpicker.impl;

public class UnitDateFormatter {
    public String formatYear(int year) {
        return year + "年";
    }

    public String formatMonth(int month) {
        return month + "月";
    }

    public String formatDay(int day) {
        return day + "日";
    }
}
