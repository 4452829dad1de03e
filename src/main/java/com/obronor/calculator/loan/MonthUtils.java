/*
 * Builds year/month labels for repayment schedules and fixed option lists for pickers. Both label
 * methods add an offset to a month, carry overflow past 12 into the year, and zero-pad months
 * below 10. The lists are static and filled on first request, so every caller gets the same list
 * instance.
 */
package com.obronor.calculator.loan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MonthUtils {

    public static String monthLabel(final int year, final int month, final int add) {

        // With the minus one, add 1 gives the starting month itself. For example, (2023, 11, 3)
        // gives tMonth 13, which becomes "2024/01".
        int tMonth = month + add - 1;

        StringBuilder label = new StringBuilder();

        if (tMonth > 12) {

            // A remainder of 0 means December. For example, tMonth 24 gives "12" in year + 23/12,
            // which is year + 1.
            int tm = tMonth % 12;
            String ym = String.valueOf(tm);
            if ("0".equals(ym)) {
                ym = "12";
            }
            else if (tm > 0 && tm < 10) {
                ym = "0" + ym;
            }

            label.append(year + ((tMonth - 1) / 12)).append("/").append(ym);

        }
        else if (tMonth > 0 && tMonth < 10) {
            label.append(year).append("/0").append(tMonth);
        }
        else {
            // This branch covers 10 to 12, and also zero or negative tMonth, which print unpadded.
            label.append(year).append("/").append(tMonth);
        }

        return label.toString();
    }

    /**
     * 当前开始时间
     *
     * @param year
     * @param month
     * @param add
     * @return
     */
    public static String monthLabelFromNow(final int year, final int month, final int add) {

        // Same as monthLabel but without the minus one, so add 0 gives the month itself. The
        // result equals monthLabel(year, month, add + 1).
        int tMonth = month + add;

        StringBuilder label = new StringBuilder();
        if (tMonth > 12) {

            int tm = tMonth % 12;
            String ym = String.valueOf(tm);
            if ("0".equals(ym)) {
                ym = "12";
            }
            else if (tm > 0 && tm < 10) {
                ym = "0" + ym;
            }

            label.append(year + ((tMonth - 1) / 12)).append("/").append(ym);

        }
        else if (tMonth > 0 && tMonth < 10) {
            label.append(year).append("/0").append(tMonth);
        }
        else {
            label.append(year).append("/").append(tMonth);
        }

        return label.toString();
    }

    private static final List<String> yearItems = new ArrayList<>();
    private static final List<String> percentItems = new ArrayList<>();

    public static List<String> yearOptions() {
        // Fills the list once; later calls see size 3 and return it unchanged. It holds "1年(12期)"
        // up to "3年(36期)".
        if (yearItems.size() == 3) {
            return yearItems;
        }
        for (int i = 1; i < 4; i++) {
            yearItems.add(String.format(Locale.CHINA, "%s年(%s期)", i, i * 12));
        }
        return yearItems;
    }

    public static List<String> percentOptions() {
        // Returns the shared list of 10% to 90% in steps of ten, built on the first call.
        if (percentItems.size() == 9) {
            return percentItems;
        }
        percentItems.add("10%");
        percentItems.add("20%");
        percentItems.add("30%");
        percentItems.add("40%");
        percentItems.add("50%");
        percentItems.add("60%");
        percentItems.add("70%");
        percentItems.add("80%");
        percentItems.add("90%");
        return percentItems;
    }

}
