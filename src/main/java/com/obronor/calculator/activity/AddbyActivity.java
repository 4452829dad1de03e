/*
 * Lets the user create, edit or delete one maintenance record (ByjlModel) with a name, a date and
 * an amount, stored through LitePal. When the intent carries an "id" extra, `initData` loads that
 * row, fills the three fields and adds a delete button. Otherwise a fresh ByjlModel is edited. The
 * date field is filled only by a date picker. Save copies all three fields into `model` and writes
 * it, and delete removes it after the user confirms; both close the screen. `Companion` launches
 * the screen, passing the id when editing.
 */
package com.obronor.calculator.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.entity.ByjlModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import org.litepal.LitePal;

public final class AddbyActivity extends AdActivity {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    /**
     * Replaced by the loaded row when an id is given; otherwise saving inserts this new object.
     */
    private ByjlModel model = new ByjlModel();
    /**
     * Holds -1 until an "id" extra is read; nothing else in this class reads it.
     */
    private long recordId = -1L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addby;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("保养");

        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                });

        if (getIntent().hasExtra("id")) {
            recordId = getIntent().getLongExtra("id", 0L);
            model = LitePal.find(ByjlModel.class, recordId);
            ((EditText) findViewCached(ViewIds.tv1)).setText(model.getName());
            ((TextView) findViewCached(ViewIds.tv2)).setText(model.getTime());
            ((EditText) findViewCached(ViewIds.tv3)).setText(model.getMoney());
            ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                    .addRightTextButton("删除", R.id.topbar_right_btn)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            showDeleteDialog();
                        }
                    });

        }

        ((TextView) findViewCached(ViewIds.tv2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The picker opens on today's date.
                Calendar c = Calendar.getInstance();
                // Uses `android.icu.util.Calendar`, which the platform only provides from API
                // level 24.
                DatePickerDialog dialog = new DatePickerDialog(
                        (Context) AddbyActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            // Months arrive zero-based, so one is added; nothing is zero-padded,
                            // so month index 2 and day 5 give "...-3-5".
                            @Override
                            public final void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
                                ((TextView) findViewCached(ViewIds.tv2)).setText(
                                        String.valueOf(year) + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        ((TextView) findViewCached(ViewIds.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextView tv2 = (TextView) findViewCached(ViewIds.tv2);
                // There is no validation: empty fields are saved as empty strings, and a new
                // record keeps whatever `tv2` shows if no date was picked.
                model.setTime(tv2.getText().toString());
                EditText tv1 = (EditText) findViewCached(ViewIds.tv1);
                model.setName(tv1.getText().toString());
                EditText tv3 = (EditText) findViewCached(ViewIds.tv3);
                model.setMoney(tv3.getText().toString());
                // Writes the model; a row loaded by id is written back in place rather than
                // duplicated.
                model.saveOrUpdate();
                finish();
            }
        });

        // These frames are found directly rather than through `findViewCached`, so they are not
        // cached.
        maybeShowBannerAds((ViewGroup) findViewById(R.id.bannerView),
                (ViewGroup) findViewById(R.id.bannerView2));
    }

    // Looks up a view once and caches it by id.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null lookup is stored but reads back as null, so that id is searched again on the next
        // call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final ByjlModel getModel() {
        return model;
    }

    /**
     * Deletion only happens on the positive button; the negative one has no listener and just
     * dismisses.
     */
    public void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("是否确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The result code is set first, then the row is deleted and the screen
                        // closes.
                        setResult(RESULT_CANCELED);
                        // Deletes the row held by `model`; on a screen opened without an id this
                        // is the unsaved new object.
                        getModel().delete();
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Launch helpers; each skips launching when `context` is null.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, AddbyActivity.class, new Pair[0]);
            }
        }

        public final void startWithId(Context context, long id) {
            if (context != null) {
                // Sends the id as the "id" extra that `initData` reads with `getLongExtra` to
                // switch into edit mode.
                AnkoInternals.internalStartActivity(context, AddbyActivity.class, new Pair[]{TuplesKt.to("id", id)});
            }
        }
    }
}
