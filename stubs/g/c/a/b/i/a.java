// Stand-in for AndroidPicker's DateEntity: a year, month (1-12) and day.
package g.c.a.b.i;

import java.util.Calendar;

public class a {
    private final int year;
    private final int month;
    private final int day;

    private a(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static a g(int year, int month, int day) {
        return new a(year, month, day);
    }

    /** Today. */
    public static a j() {
        return k(0);
    }

    /** Today, the given number of years ahead. */
    public static a k(int years) {
        Calendar calendar = Calendar.getInstance();
        return new a(calendar.get(Calendar.YEAR) + years, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
