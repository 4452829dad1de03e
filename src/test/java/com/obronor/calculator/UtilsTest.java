/*
 * Robolectric-run checks of the loan helpers against worked examples: decimal arithmetic and
 * formatting, month labels and option lists, day counts, angle-based movement and asset reading.
 * The runner gives AssetUtils an application to read assets from.
 */
package com.obronor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obronor.calculator.loan.AssetUtils;
import com.obronor.calculator.loan.DateUtils;
import com.obronor.calculator.loan.DecimalUtils;
import com.obronor.calculator.loan.MonthUtils;
import com.obronor.calculator.loan.PositionCalc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Each helper against the examples its comments give. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void decimalUtils() {
        // 1.005 × 1 at 2 places gives 1.01, so an exact half at the cut rounds up, not to even.
        assertEquals("1.01", DecimalUtils.multiplyScaled("1.005", "1", 2));
        // 5 − 2.345 = 2.655, which rounds up the same way to 2.66.
        assertEquals("2.66", DecimalUtils.subtractScaled("5", "2.345", 2));
        assertEquals("3.00", DecimalUtils.addFixed("", "3"));
        // A delta of 0 requires exactly 0.3, whereas plain double addition of 0.1 and 0.2 gives
        // 0.30000000000000004.
        assertEquals(0.3, DecimalUtils.addDouble(0.1, 0.2), 0);
        assertEquals("0.33", DecimalUtils.divideFixed("1", "3"));
        // An empty dividend gives "0" here, while divideFixed throws NumberFormatException for
        // one, as checked below.
        assertEquals("0", DecimalUtils.divideScaled("", "3", 2));
        assertEquals("0.667", DecimalUtils.divideScaled("2", "3", 3));
        assertEquals("2.5", DecimalUtils.divideLong(5, 2, 1));
        assertThrows(ArithmeticException.class, () -> DecimalUtils.divideFixed("1", "0"));
        assertThrows(NumberFormatException.class, () -> DecimalUtils.divideFixed("", "1"));
        assertThrows(ArithmeticException.class, () -> DecimalUtils.divideLong(1, 0, 2));
        assertTrue(DecimalUtils.isDecimal("1.5"));
        // A decimal needs a point, so neither "15" nor exponent form counts.
        assertFalse(DecimalUtils.isDecimal("15") || DecimalUtils.isDecimal("1e5"));
        // 3,000,000,000 is above the int maximum of 2,147,483,647.
        assertFalse(DecimalUtils.isInteger("3000000000"));
        // BigDecimal.equals also compares scale, so every result must have exactly two places.
        // Null and unparsable text both give 0.00.
        assertEquals(new BigDecimal("1234.50"), DecimalUtils.toBigDecimal("1,234.5"));
        assertEquals(new BigDecimal("0.00"), DecimalUtils.toBigDecimal(null));
        assertEquals(new BigDecimal("0.00"), DecimalUtils.toBigDecimal("abc"));
        assertEquals("0.50", DecimalUtils.formatMoney(0.5));
        assertEquals("0.00", DecimalUtils.formatMoney("0"));
        assertEquals("1,234,567.89", DecimalUtils.formatMoney("1234567.891"));
    }

    @Test
    public void monthUtils() {
        // The start month counts as the first. November 2023 with 4 runs Nov, Dec, Jan, Feb,
        // giving 2024/02.
        assertEquals("2024/02", MonthUtils.monthLabel(2023, 11, 4));
        assertEquals("2024/12", MonthUtils.monthLabel(2023, 12, 13));
        assertEquals("2023/12", MonthUtils.monthLabel(2023, 12, 1));
        assertEquals("2023/05", MonthUtils.monthLabel(2023, 5, 1));
        assertEquals("2023/0", MonthUtils.monthLabel(2023, 1, 0));
        // Here the offset is added to the month: 11 + 2 = 13, which is January of the next year.
        // An offset of 0 keeps the start month.
        assertEquals("2024/01", MonthUtils.monthLabelFromNow(2023, 11, 2));
        assertEquals("2023/11", MonthUtils.monthLabelFromNow(2023, 11, 0));
        // The first call is discarded, so the assertion shows that a repeated call returns the
        // same list instead of a growing one.
        MonthUtils.yearOptions();
        assertEquals(Arrays.asList("1年(12期)", "2年(24期)", "3年(36期)"), MonthUtils.yearOptions());
        MonthUtils.percentOptions();
        assertEquals(Arrays.asList("10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%"),
                MonthUtils.percentOptions());
    }

    @Test
    public void dateUtils() {
        // 31 days of January plus 29 of February in the leap year 2024 make 60.
        assertEquals(60, DateUtils.daysBetween("2024-01-01", "2024-03-01"));
        assertEquals(0, DateUtils.daysBetween("2024-01-01", "2024-01-01"));
        // An unparsable date gives 0 instead of throwing.
        assertEquals(0, DateUtils.daysBetween("x", "2024-01-01"));
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), DateUtils.currentMonthDay());
    }

    @Test
    public void positionCalc() {
        // d ≈ 7.0711 is each leg of a 45° move of length 10.
        float d = (float) (10 / Math.sqrt(2));
        float[][] cases = {{45, d, d}, {90, 0, 10}, {135, -d, d}, {180, -10, 0}, {225, -d, -d}, {270, 0, -10},
                {315, d, -d}};
        for (float[] c : cases) {
            PositionCalc calc = new PositionCalc();
            // The move starts at (1, 2) and covers distance 10, with the angle in degrees
            // counterclockwise from +x. For example, 90° ends at (1, 12).
            calc.moveByAngle(1, 2, 10, c[0]);
            assertEquals("x at " + c[0], 1 + c[1], calc.getX(), 1e-4);
            assertEquals("y at " + c[0], 2 + c[2], calc.getY(), 1e-4);
        }
    }

    @Test
    public void assetUtils() {
        String text = AssetUtils.readAssetText("1.txt");
        assertTrue(text, text.startsWith("<html><head><meta charset=\"utf-8\"></head><body><div class=\"single-content\">"));
        // The asset's line breaks are removed.
        assertFalse(text.contains("\n"));
        // A missing asset gives an empty string instead of an exception.
        assertEquals("", AssetUtils.readAssetText("missing.txt"));
    }
}
