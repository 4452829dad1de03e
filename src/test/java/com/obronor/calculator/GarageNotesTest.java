/*
 * Robolectric tests for the third main tab and the note, car and maintenance screens, whose data
 * LitePal stores as BjModel, ChekuModel and ByjlModel. Each add, edit and delete test saves
 * through a form, returns to the list with a pause and resume so it shows the change, opens the
 * row's editor with openRow, saves an edit and removes the row with delete, counting database rows
 * after each step. Text checks reuse FuelLogTest.texts.
 */
package com.obronor.calculator;

import static com.obronor.calculator.FuelLogTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obronor.calculator.activity.AddBwlActivity;
import com.obronor.calculator.activity.AddbyActivity;
import com.obronor.calculator.activity.ArticleDetailActivity;
import com.obronor.calculator.activity.EditCkActivity;
import com.obronor.calculator.activity.SyLoansActivity;
import com.obronor.calculator.activity.WdAcActivity;
import com.obronor.calculator.activity.WdbyActivity;
import com.obronor.calculator.entity.BjModel;
import com.obronor.calculator.entity.ByjlModel;
import com.obronor.calculator.entity.ChekuModel;
import com.obronor.calculator.fragment.Tab3Frament;
import com.obronor.calculator.loan.DateUtils;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Tools tab with the notes list, notes, car garage, maintenance records. */
@RunWith(RobolectricTestRunner.class)
public class GarageNotesTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /** Tab 3's six buttons open their pages; the notes list shows the empty text, then a note a tap edits. */
    @Test
    public void toolsTabOpensPagesAndNotes() throws Exception {
        // The controller is kept so the activity can be paused and resumed after the note is
        // saved.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last Tab3Frament found; tab stays null if there is none.
            tab = f instanceof Tab3Frament ? f.getView() : tab;
        }
        assertTrue(texts(tab.findViewById(R.id.rv)).contains("|还未添加笔记|"));
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qibadd};
        Class<?>[] pages = {WdAcActivity.class, WdbyActivity.class, SyLoansActivity.class,
                ArticleDetailActivity.class, AddbyActivity.class, AddBwlActivity.class};
        // next() takes each click's intent, so index i compares only the class its own button
        // started.
        for (int i = 0; i < 6; i++) {
            tab.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), next(main).getComponent().getClassName());
        }
        BjModel note = new BjModel();
        note.setContent("买雨刷");
        note.save();
        RecyclerView rv = tab.findViewById(R.id.rv);
        // The note is saved after the list was first shown; pausing, resuming and idling let the
        // list show it.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rv).contains("|买雨刷|"));
        // The single note is the list's first child.
        rv.getChildAt(0).performClick();
        Intent edit = next(main);
        assertEquals(AddBwlActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the note's id under "id"; 0 is the default when the extra is
        // missing.
        assertEquals(note.getId(), edit.getLongExtra("id", 0));
    }

    /** Empty text refused with a toast; a new note stored with today's time; edited; deleted. */
    @Test
    public void noteSavedEditedDeleted() throws Exception {
        AddBwlActivity add = Robolectric.buildActivity(AddBwlActivity.class).setup().get();
        // Saving with empty content must toast and store nothing.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(BjModel.class).size());
        ((TextView) add.findViewById(R.id.ed_content)).setText("换机油");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
        BjModel note = LitePal.findLast(BjModel.class);
        // The stored time is compared with DateUtils.currentMonthDay(), computed here as the test
        // runs.
        assertEquals("换机油|" + DateUtils.currentMonthDay(), note.getContent() + "|" + note.getTime());
        // One intent carrying the id serves both the edit page and the delete page below.
        Intent byId = new Intent().putExtra("id", note.getId());
        AddBwlActivity edit = Robolectric.buildActivity(AddBwlActivity.class, byId).setup().get();
        TextView content = edit.findViewById(R.id.ed_content);
        assertEquals("换机油", content.getText().toString());
        content.setText("换轮胎");
        edit.findViewById(R.id.btn_save).performClick();
        // The edit updates the existing row; a second row would mean the save inserted instead.
        assertEquals(1, LitePal.findAll(BjModel.class).size());
        assertEquals("换轮胎", LitePal.find(BjModel.class, note.getId()).getContent());
        delete(Robolectric.buildActivity(AddBwlActivity.class, byId).setup().get());
        assertEquals(0, LitePal.findAll(BjModel.class).size());
    }

    /** Add a car with a picture from the media picker, list it, edit it (its picture kept), delete it. */
    @Test
    public void garageAddsEditsDeletesCar() throws Exception {
        ActivityController<WdAcActivity> list = Robolectric.buildActivity(WdAcActivity.class).setup();
        assertTrue(texts(list.get().findViewById(R.id.rv)).contains("|还未添加爱车|"));
        list.get().findViewById(R.id.addButton).performClick();
        EditCkActivity add = TestSupport.followNext(list.get());
        // The picture file lives in the form's files directory; pick() creates it before handing
        // over its Uri.
        File picture = new File(add.getFilesDir(), "car.png");
        pick(add, picture);
        ((TextView) add.findViewById(R.id.tv1)).setText("小蓝");
        ((TextView) add.findViewById(R.id.tv2)).setText("2024-3-5");
        ((TextView) add.findViewById(R.id.tv3)).setText("15万");
        add.findViewById(R.id.tvSave).performClick();
        assertTrue(add.isFinishing());
        assertEquals(picture.getPath(), LitePal.findLast(ChekuModel.class).getPic());
        EditCkActivity edit = openRow(list, "|小蓝|入手时间：2024-3-5|价格：15万|");
        ((TextView) edit.findViewById(R.id.tv1)).setText("小红");
        edit.findViewById(R.id.tvSave).performClick();
        assertEquals(1, LitePal.findAll(ChekuModel.class).size());
        // The edit did not pick a picture, so the stored path must still be the first one.
        assertEquals(picture.getPath(), LitePal.findLast(ChekuModel.class).getPic());
        delete(openRow(list, "|小红|"));
        assertEquals(0, LitePal.findAll(ChekuModel.class).size());
    }

    /** Rule: a car is not saved without a picture. */
    @Test
    public void carNeedsPicture() throws Exception {
        // Built with no intent extras, the page starts as an empty add form.
        EditCkActivity add = Robolectric.buildActivity(EditCkActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.tv1)).setText("小蓝");
        add.findViewById(R.id.tvSave).performClick();
        // The refusal appears as a dialog, so its window text is dumped.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|请选择图片|"));
        assertEquals(0, LitePal.findAll(ChekuModel.class).size());
    }

    /** Add a maintenance record, list it, edit it, delete it. */
    @Test
    public void maintenanceAddsEditsDeletes() throws Exception {
        ActivityController<WdbyActivity> list = Robolectric.buildActivity(WdbyActivity.class).setup();
        assertTrue(texts(list.get().findViewById(R.id.rv)).contains("|还未添加保养记录|"));
        list.get().findViewById(R.id.addButton).performClick();
        AddbyActivity add = TestSupport.followNext(list.get());
        ((TextView) add.findViewById(R.id.tv1)).setText("换机油");
        ((TextView) add.findViewById(R.id.tv2)).setText("2024-3-5");
        ((TextView) add.findViewById(R.id.tv3)).setText("300");
        add.findViewById(R.id.tv_save).performClick();
        assertTrue(add.isFinishing());
        AddbyActivity edit = openRow(list, "|换机油|2024-3-5|300|");
        ((TextView) edit.findViewById(R.id.tv3)).setText("350");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(1, LitePal.findAll(ByjlModel.class).size());
        delete(openRow(list, "|换机油|2024-3-5|350|"));
        assertEquals(0, LitePal.findAll(ByjlModel.class).size());
    }

    /**
     * Polls until a started intent appears; the one-slot array lets the lambda keep what it found,
     * and the short-circuit stops further calls once it is set, since each getNextStartedActivity
     * call removes an intent.
     */
    private static Intent next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the picture, and the picker answers with a file:// Uri. */
    private static void pick(EditCkActivity activity, File file) throws Exception {
        // createNewFile makes the file exist so the Uri points at a real file; it returns false
        // and leaves the file alone if it already exists.
        file.createNewFile();
        activity.findViewById(R.id.ivPic).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult delivers RESULT_OK and the Uri to the form as if the picker had answered.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Back on the list, which shows the row; its tap opens the editor. */
    private static <T extends Activity> T openRow(ActivityController<?> list, String row) throws Exception {
        // The list is paused and resumed, then the looper idled, so it shows the rows saved in the
        // editor.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list.get().findViewById(R.id.rv);
        // The list's text is the failure message, so a mismatch prints what was shown.
        assertTrue(texts(rv), texts(rv).contains(row));
        // Only the first row is opened; each test keeps a single row in the list.
        rv.getChildAt(0).performClick();
        return TestSupport.followNext(list.get());
    }

    /**
     * Deletes through the editor's top-bar button and the confirm dialog's positive button, then
     * expects the editor to close.
     */
    private static void delete(Activity editor) {
        editor.findViewById(R.id.topbar_right_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
