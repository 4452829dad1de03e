package com.obronor.calculator.loan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers working on "yyyy-MM-dd" strings.
 */
public class DateUtils {

    /**
     * 两个日期之间相差几天
     *
     * @param start 老日期 yyyy-MM-dd
     * @param end   新日期 yyyy-MM-dd
     * @return
     */
    public static int daysBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(start);
            Date mydate = format.parse(end);
            // Both dates parse as midnight UTC, so a daylight-saving change between them cannot
            // make the difference an hour short of whole days.
            long diff = mydate.getTime() - date.getTime();

            // Integer division truncates toward zero, so end before start gives a negative count.
            // Unparseable input returns 0.
            long day = diff / (1000 * 60 * 60 * 24);
            return (int) day;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static String currentMonthDay() {
        Date date = new Date();
        return new SimpleDateFormat("MM-dd").format(date);

    }



}
