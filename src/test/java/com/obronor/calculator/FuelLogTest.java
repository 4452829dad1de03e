/*
 * Robolectric tests for fuel records stored through LitePal as JyjlModel rows: the home tab's
 * list, the add form's field checks and litre calculation, and the four statistics types of
 * DetailsActivity. Tests seed the database with record() before building an activity, drive the UI
 * by clicks and dialogs, and compare text dumps made by texts(), which GarageNotesTest also
 * imports. all() and tap() reach views inside dialogs by type and by shown text instead of by id.
 */
package com.obronor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obronor.calculator.activity.AddActivity;
import com.obronor.calculator.activity.DetailsActivity;
import com.obronor.calculator.entity.JyjlModel;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Fuel log home tab, the add form with its field checks, the four statistics pages. */
@RunWith(RobolectricTestRunner.class)
public class FuelLogTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /** The home tab lists stored records and opens the add form and statistics pages 1-4. */
    @Test
    public void homeListsRecordsAndOpensPages() throws Exception {
        // Price 7.5 and amount 300 give 300 / 7.5 = 40.0 litres, the 40.00L the home list must
        // show.
        record("2024-1-1", 7.5, 300, 1000, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main.findViewById(R.id.home_rv)).contains("|今日加油:40.00L         今日支出：300.0元|"));
        main.findViewById(R.id.home_add).performClick();
        // The add form's window is dumped whole, so its title is found wherever it sits in the
        // layout.
        assertTrue(texts(TestSupport.followNext(main).getWindow().getDecorView()).contains("|添加加油记录|"));
        int[] buttons = {R.id.home_spend, R.id.home_fuel, R.id.home_kilometre, R.id.home_price};
        String[] titles = {"全部支出", "油耗统计", "公里数统计", "油价记录"};
        // buttons and titles are parallel arrays; each click's activity is taken by followNext, so
        // the next pass sees only the activity its own button started.
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            DetailsActivity details = TestSupport.followNext(main);
            assertTrue(texts(details.getWindow().getDecorView()).contains("|" + titles[i] + "|"));
        }
    }

    /** Rule: on an empty log the statistics buttons show a toast and open nothing. */
    @Test
    public void emptyLogOpensNoStatistics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] buttons = {R.id.home_spend, R.id.home_fuel, R.id.home_kilometre, R.id.home_price};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The toast count rises by one per click, so the assert proves each of the four
            // buttons shows exactly one toast.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("还未添加加油记录", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes and returns the next started intent, so null here
            // means this click started nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /** Date picker, mileage dialog with the distance since the last record, save stores the record. */
    @Test
    public void addFormStoresRecord() throws Exception {
        record("2024-1-1", 7.5, 300, 1000, 0);
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        add.findViewById(R.id.tv1).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2024, 2, 5) is 5 March and is saved as
        // "2024-3-5".
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.tv4).performClick();
        Dialog mileage = ShadowDialog.getLatestDialog();
        // Confirming with the mileage field still empty must be refused with a toast.
        tap(mileage.getWindow().getDecorView(), "确定");
        assertEquals("请填入公里数", ShadowToast.getTextOfLatestToast());
        all(mileage.getWindow().getDecorView(), EditText.class).get(0).setText("1400");
        tap(mileage.getWindow().getDecorView(), "确定");
        // 1400 minus the seeded record's 1000 gives the 400 filled into the distance field.
        assertEquals("400", ((TextView) add.findViewById(R.id.tv5)).getText().toString());
        ((TextView) add.findViewById(R.id.tv2)).setText("7.5");
        ((TextView) add.findViewById(R.id.tv3)).setText("300");
        add.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(add.isFinishing());
        JyjlModel saved = LitePal.findLast(JyjlModel.class);
        // The stored litres are 300 / 7.5 = 40.0, and the mileage and distance are the values set
        // through the dialog.
        assertEquals("2024-3-5|7.5|300.0|1400|400|40.0", saved.getTime() + "|" + saved.getPrice() + "|"
                + saved.getSummoney() + "|" + saved.getNowkilometre() + "|" + saved.getKilometre() + "|" + saved.getJyl());
    }

    /** Rule: the first empty field is reported, in order, then a field that is no number, nothing stored; litres = amount / price to 2 places. */
    @Test
    public void addFormChecksFieldsInOrderAndComputesLitres() throws Exception {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        String[] tips = {"日期不能为空", "今日油价不能为空", "加油金额不能为空", "当前公里数不能为空", "上次行驶不能为空"};
        int[] fields = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
        String[] values = {"2024-3-5", "7.3", "100", "1400", "400"};
        // Each pass saves with fields i to 4 still empty, expects the message for field i, then
        // fills field i, so the messages must come in field order and no row is stored until all
        // five are set.
        for (int i = 0; i < 5; i++) {
            add.findViewById(R.id.topbar_right_btn).performClick();
            assertTrue(tips[i], texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|" + tips[i] + "|"));
            assertEquals(0, LitePal.findAll(JyjlModel.class).size());
            ((TextView) add.findViewById(fields[i])).setText(values[i]);
        }
        ((TextView) add.findViewById(R.id.tv2)).setText(".");
        add.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|请输入正确的数字|"));
        assertEquals(0, LitePal.findAll(JyjlModel.class).size());
        ((TextView) add.findViewById(R.id.tv2)).setText("7.3");
        add.findViewById(R.id.topbar_right_btn).performClick();
        // Amount 100 at price 7.3 gives 13.6986…, kept to two places as 13.7.
        assertEquals(13.7, LitePal.findLast(JyjlModel.class).getJyl(), 0);
    }

    /** Statistics: each type's figures (latest, average, total) and list form from the stored records. */
    @Test
    public void statisticsPagesComputeFromRecords() throws Exception {
        // The three records span 20 days, 2024-1-1 to 2024-1-21, which the per-day averages below
        // divide by.
        record("2024-1-1", 7, 210, 1000, 0);
        record("2024-1-11", 8, 320, 1500, 500);
        record("2024-1-21", 7.6, 304, 2000, 500);
        // Each row holds the page title, the values of tv_type_value, tv1, tv2 and tv3, then a
        // text one list row must contain. The worked numbers: total 210 + 320 + 304 = 834, per day
        // (320 + 304) / 20 = 31.20, km per day (500 + 500) / 20 = 50.00, average price (7 + 8 +
        // 7.6) / 3 = 7.53, highest price 8.00.
        String[][] expected = {
                {"全部支出", "834.0元", "304.0元", "31.20元/天", "834.0元", "今日加油支出:320.0元"},
                {"油耗统计", "110.0L", "40.0L", "7.00L/百公里", "110.0L", "上次加油平均油耗:8.00L/百公里"},
                {"公里数统计", "1000.0km", "500km", "50.00km/天", "1000.0km", "上次加油行驶:500公里"},
                {"油价记录", "7.6元/L", "7.6元/L", "7.53元/L", "8.00元/L", "今日加油油价:8.0元"}};
        // The type extra runs 1 to 4 and selects which expected row applies.
        for (int type = 1; type <= 4; type++) {
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String shown = texts(details.getWindow().getDecorView());
            int[] ids = {R.id.tv_type_value, R.id.tv1, R.id.tv2, R.id.tv3};
            assertTrue(shown, shown.contains("|" + expected[type - 1][0] + "|"));
            for (int i = 0; i < 4; i++) {
                assertEquals(expected[type - 1][i + 1], ((TextView) details.findViewById(ids[i])).getText().toString());
            }
            // The list is dumped separately so its row text is matched inside the RecyclerView
            // only.
            assertTrue(shown, texts(details.findViewById(R.id.rv)).contains("|" + expected[type - 1][5] + "|"));
        }
    }

    /** Rule: records all on one day count as one day; a row with no distance shows no consumption, also when recycled. */
    @Test
    public void statisticsOnOneDay() throws Exception {
        // Both records share one date, so the day span is zero and the expected averages 320.00
        // and 500.00 equal the second record's figures over a single day.
        record("2024-1-1", 7, 210, 1000, 0);
        record("2024-1-1", 8, 320, 1500, 500);
        int[] types = {1, 3};
        String[] averages = {"320.00元/天", "500.00km/天"};
        for (int i = 0; i < 2; i++) {
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                    new Intent().putExtra("type", types[i])).setup().get();
            assertEquals(averages[i], ((TextView) details.findViewById(R.id.tv2)).getText().toString());
        }
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView rv = details.findViewById(R.id.rv);
        // The RecyclerView is measured and laid out by hand so it creates view holders; without
        // this findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertEquals("|2024-1-1|上次加油平均油耗:8.00L/百公里|", texts(row.itemView));
        // Rebinding row 1's holder to position 0, the record with no distance, checks the
        // consumption text is cleared and not left over from the earlier binding.
        rv.getAdapter().bindViewHolder(row, 0);
        assertEquals("|2024-1-1||", texts(row.itemView));
    }

    /**
     * Saves one fuel record directly through LitePal, so tests need not pass through the add form.
     */
    private static void record(String time, double price, double sum, int now, int km) {
        JyjlModel model = new JyjlModel();
        model.setTime(time);
        model.setPrice(price);
        model.setSummoney(sum);
        model.setNowkilometre(now);
        model.setKilometre(km);
        // Litres are sum / price rounded to two decimals, e.g. 210 / 7 = 30.0, matching the form's
        // own rounding checked above.
        model.setJyl(Math.round(sum / price * 100) / 100.0);
        model.save();
    }

    /** The texts of the visible TextViews under root, each between bars. */
    static String texts(View root) {
        // The result starts and ends with a bar and has a bar between texts; a TextView "x" inside
        // a layout yields "|x|".
        StringBuilder out = new StringBuilder("|");
        // A view that is invisible or gone yields just a bar, and its children are not visited.
        if (root.getVisibility() != View.VISIBLE) {
            return "|";
        } else if (root instanceof TextView || root instanceof QMUIQQFaceView) {
            out.append(root instanceof TextView ? ((TextView) root).getText() : ((QMUIQQFaceView) root).getText()).append('|');
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            // Each child's dump begins with a bar already present here, so its first character is
            // dropped to avoid doubled bars.
            out.append(texts(((ViewGroup) root).getChildAt(i)).substring(1));
        }
        return out.toString();
    }

    /** The views of this type under root, depth first. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        // The root itself is included when it matches, then each child subtree in order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Taps the view showing exactly this text. */
    static void tap(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            // contentEquals compares the shown text exactly, and every matching view is clicked,
            // not only the first.
            if (text.contentEquals(view.getText())) {
                view.performClick();
            }
        }
        // Idling runs work the click posted, such as closing the dialog or showing a toast, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
