/*
 * Robolectric tests for the car loan form (SyLoansActivity) and its repayment schedule
 * (LoanDetailsActivity), whose pager has two tabs. The form test edits the total and the wheel
 * pickers, checks the derived loan and rate, and reads the CalculateModel passed on under
 * "MODEL1". The schedule tests start the details page directly with one or two models, wait until
 * both tabs are filled, and compare texts joined by spaces from the summary views and table rows.
 */
package com.obronor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obronor.calculator.activity.LoanDetailsActivity;
import com.obronor.calculator.activity.SyLoansActivity;
import com.obronor.calculator.entity.CalculateModel;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoanTest {
    @Before
    public void setUp() throws Exception {
        // Called before each test so every case starts from the same app state.
        TestSupport.resetAppState();
    }

    /** The loan form: empty total refused, loan = total × (1 − ratio), rate tiers by term, pickers. */
    @Test
    public void loanFormOpensSchedule() throws Exception {
        SyLoansActivity form = Robolectric.buildActivity(SyLoansActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        View calculate = form.findViewById(R.id.btn_calculate);
        // The form opens with defaults: 10% down, 20 years as 240 periods, rate 4.90.
        assertEquals("10% 20年(240期) 4.90", texts(root, R.id.tv_down_payment_ratio, R.id.tv_mortgage_years,
                R.id.et_interest_rate));
        calculate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入车价总额", ShadowToast.getTextOfLatestToast());
        // null means the refused click started no activity.
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.et_total)).setText("10");
        // A total of 10 with 10% down leaves 10 × 0.9 = 9.00 to borrow.
        assertEquals("9.00", texts(root, R.id.tv_calculate_total));
        calculate.performClick();
        Activity details = TestSupport.followNext(form);
        // The 9.00 shown becomes 90000 in the model, with 240 periods, rate 4.90 and the current
        // month as the first repayment.
        assertEquals("90000 240 4.90 " + new SimpleDateFormat("yyyy-MM").format(new Date()), model(details));
        View tab = page(details, 0);
        // The tab is filled after setup, so the test polls until its period count reads 240.
        TestSupport.waitFor(() -> "240".equals(texts(tab, R.id.tvTotalCount)));
        assertEquals("589.00", texts(tab, R.id.tvMonthlyPayments));

        // Wheel index 2 sets 30% down, leaving 10 × 0.7 = 7.00.
        pick(form, R.id.ll_down_payment_ratio, 2);
        assertEquals("30% 7.00", texts(root, R.id.tv_down_payment_ratio, R.id.tv_calculate_total));
        pick(form, R.id.ll_mortgage_years, 0);
        // The rate follows the term: index 0 gives 1 year and 4.35, index 2 gives 3 years and
        // 4.75.
        assertEquals("1年(12期) 4.35", texts(root, R.id.tv_mortgage_years, R.id.et_interest_rate));
        pick(form, R.id.ll_mortgage_years, 2);
        assertEquals("3年(36期) 4.75", texts(root, R.id.tv_mortgage_years, R.id.et_interest_rate));

        form.findViewById(R.id.ll_first_repayment_time).performClick();
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // Next year is chosen so the date lies after today.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        wheels.get(0).setValue(year);
        // setValue does not notify the listener, so it is called by hand for the dialog to react
        // to the year change as a user scroll would.
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), year - 1, year);
        wheels.get(1).setValue(2);
        confirm();
        // Month wheel value 2 is shown zero-padded as "-02".
        assertEquals(year + "-02", texts(root, R.id.tv_first_repayment_time));
        ((EditText) form.findViewById(R.id.et_total)).setText("15");
        // The 30% ratio chosen earlier still holds: 15 × 0.7 = 10.50.
        assertEquals("10.50", texts(root, R.id.tv_calculate_total));
        calculate.performClick();
        // The model carries 105000, the 36 periods and 4.75 of the 3-year term, and the chosen
        // month.
        assertEquals("105000 36 4.75 " + year + "-02", model(TestSupport.followNext(form)));
    }

    /** Both tabs (等额本金 reached by tapping it) show monthly payment, totals (万元), count, the table. */
    @Test
    public void scheduleShowsBothMethods() throws Exception {
        // 100000 over 12 months at 4.9%: equal payments of 8,556.17 total 102,674.04, shown as
        // 10.27 with 0.27 interest.
        Activity details = details(new CalculateModel(100000, 12, "4.9", "2024-11"), null);
        assertEquals("每月应还款(元) 8,556.17 10.27 0.27 12", summary(page(details, 0)));
        // First-month interest is 100000 × 0.049 / 12 ≈ 408.33, and 100000 − 8,147.83 leaves
        // 91,852.17.
        assertEquals("2024/11 8,556.17 8,147.83 408.33 91,852.17", row(page(details, 0), 0));
        assertEquals("2025/10 8,556.17 8,521.37 34.80 0.00", row(page(details, 0), 11));

        QMUITabSegment tabs = details.findViewById(R.id.tabs);
        assertEquals("等额本金", tabs.getTab(1).getText().toString());
        // The second child of the segment's first child is the second tab's view, tapped as a user
        // would.
        TestSupport.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        ViewPager pager = details.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        View principal = page(details, pager.getCurrentItem());
        // Equal principal is 100000 / 12 = 8,333.33 each month, so the first payment is the
        // largest.
        assertEquals("首月还款金额(元) 8,741.63 10.27 0.27 12", summary(principal));
        assertEquals("2024/11 8,741.63 8,333.33 408.30 91,666.67", row(principal, 0));
        // Only the start of the last row is compared, leaving its remaining principal unchecked.
        assertTrue(row(principal, 11).startsWith("2025/10 8,367.36 8,333.33 34.03 "));
    }

    /** A second loan in MODEL2 is added month by month (unrounded) over the first loan's dates, then the longer loan's. */
    @Test
    public void secondLoanIsSummedPerMonth() throws Exception {
        // The two loans start in different months and run 12 and 24 periods.
        CalculateModel shorter = new CalculateModel(100000, 12, "4.9", "2024-11");
        CalculateModel longer = new CalculateModel(50000, 24, "4.0", "2025-03");
        Activity details = details(shorter, longer);
        // The count is 24, the longer loan's term, and row 0's interest 575.00 is 408.33 plus
        // 50000 × 0.04 / 12 ≈ 166.67.
        assertEquals("每月应还款(元) 10,727.41 15.48 0.48 24", summary(page(details, 0)));
        assertEquals("2024/11 10,727.41 10,152.41 575.00 139,847.59", row(page(details, 0), 0));
        assertEquals("首月还款金额(元) 10,991.61 15.47 0.47 24", summary(page(details, 1)));
        assertEquals("2024/11 10,991.61 10,416.66 574.95 139,583.34", row(page(details, 1), 0));
        // Row 12 holds only the second loan's equal payment, 2,171.25 for 50000 over 24 months at
        // 4%.
        assertEquals("2026/03 2,171.25 2,086.25 85.00 23,412.85", row(page(details, 0), 12));
        // With the models swapped, the equal-principal summary matches while row 12 shows the
        // 50000 / 24 = 2,083.33 principal.
        details = details(longer, shorter);
        assertEquals("首月还款金额(元) 10,991.61 15.47 0.47 24", summary(page(details, 1)));
        assertEquals("2026/03 2,166.66 2,083.33 83.33 22,916.71", row(page(details, 1), 12));
    }

    /** Recreated (rotation, process death), the schedule comes back on both tabs. */
    @Test
    public void scheduleSurvivesRecreate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailsActivity.class)
                .putExtra("MODEL1", new CalculateModel(100000, 12, "4.9", "2024-11"));
        // recreate() destroys and rebuilds the activity, and the poll waits for tab 1 to refill.
        Activity details = Robolectric.buildActivity(LoanDetailsActivity.class, intent).setup().recreate().get();
        TestSupport.waitFor(() -> texts(page(details, 1), R.id.tvTotalCount).length() > 0);
        assertEquals("每月应还款(元) 8,556.17 10.27 0.27 12", summary(page(details, 0)));
        assertEquals("首月还款金额(元) 8,741.63 10.27 0.27 12", summary(page(details, 1)));
    }

    /**
     * model2 may be null, giving a page with a single loan.
     */
    private static Activity details(CalculateModel model1, CalculateModel model2) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailsActivity.class)
                .putExtra("MODEL1", model1).putExtra("MODEL2", model2);
        Activity details = Robolectric.buildActivity(LoanDetailsActivity.class, intent).setup().get();
        // Both tabs fill after setup, so the test waits until each shows a period count before any
        // assertion.
        TestSupport.waitFor(() -> texts(page(details, 0), R.id.tvTotalCount).length() > 0
                && texts(page(details, 1), R.id.tvTotalCount).length() > 0);
        return details;
    }

    private static View page(Activity details, int index) {
        ViewPager pager = details.findViewById(R.id.pager);
        // Reads the view of the fragment the adapter returns for that index.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Joins the label, monthly payment, total, interest and period count of one tab.
     */
    private static String summary(View page) {
        return texts(page, R.id.tvMonthlyPaymentsText, R.id.tvMonthlyPayments, R.id.tvTotalPayment,
                R.id.tvTotalInterest, R.id.tvTotalCount);
    }

    private static String row(View page, int position) {
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        // The table is given a tall, fixed size so holders exist up to position 12; without layout
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return texts(rows.findViewHolderForAdapterPosition(position).itemView, R.id.tv_month,
                R.id.tv_monthly_payments, R.id.tv_principal, R.id.tv_interest, R.id.tv_remaining_principal);
    }

    /**
     * Each id must name a TextView under root; the texts are joined by single spaces in argument
     * order.
     */
    private static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }

    private static String model(Activity details) {
        // Only MODEL1 is read, the model the form passes on.
        CalculateModel m = details.getIntent().getParcelableExtra("MODEL1");
        return m.getCalculateTotal() + " " + m.getPeriods() + " " + m.getInterestRate() + " "
                + m.getFirstRepaymentTime();
    }

    /** Opens the option picker behind the row, turns its wheel to index and confirms. */
    private static void pick(Activity form, int row, int index) {
        // Clicking the row opens its dialog; the first wheel in it is turned to the given index.
        form.findViewById(row).performClick();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).get(0).setValue(index);
        confirm();
    }

    /**
     * Presses the confirm button, then idles so the form shows the choice before the caller reads
     * it.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects wheels depth first, so index 0 is the first wheel in layout order; a wheel's own
     * children are not searched.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
