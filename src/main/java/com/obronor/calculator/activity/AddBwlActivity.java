/*
 * Lets the user write a new text note or edit or delete an existing one, each stored as one
 * BjModel row through LitePal. `initData` sets up the top bar and the save button. When the
 * launching intent carries an "id" extra, it also loads that row into `model`, fills the text box
 * and adds a delete button. Otherwise a fresh unsaved BjModel is edited. Both save and delete act
 * on `model` and then close the screen. `Companion` starts the screen with or without an id, and
 * all views are looked up through `findViewCached`.
 */
package com.obronor.calculator.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.entity.BjModel;
import com.obronor.calculator.loan.DateUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import org.litepal.LitePal;

public final class AddBwlActivity extends AdActivity {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    /**
     * Starts as a new, unsaved row, so saving without an "id" extra inserts a note; a row loaded
     * in `initData` replaces it.
     */
    private BjModel model = new BjModel();
    /**
     * Only set from the "id" extra and stays 0 when the screen edits a new note.
     */
    private long recordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bwl;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("笔记");
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                });
        if (getIntent().hasExtra("id")) {
            recordId = getIntent().getLongExtra("id", 0L);
            // The found row replaces the fresh model, so a later save writes to that row and a
            // delete removes it.
            model = LitePal.find(BjModel.class, recordId);
            ((EditText) findViewCached(ViewIds.ed_content)).setText(model.getContent());
            ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                    .addRightTextButton("删除", R.id.topbar_right_btn)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            showDeleteDialog();
                        }
                    });
        }
        ((QMUIAlphaTextView) findViewCached(ViewIds.btn_save))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EditText content = (EditText) findViewCached(ViewIds.ed_content);
                        // Empty content is refused with a toast and the screen stays open, so no
                        // blank note is ever saved from here.
                        if (content.getText() != null && content.getText().length() != 0) {
                            // The time is stamped again on every save, so editing an old note
                            // replaces its earlier time with the current one.
                            String time = DateUtils.currentMonthDay();
                            getModel().setContent(content.getText().toString());
                            getModel().setTime(time);
                            // On a row loaded by id LitePal's save updates it; on the fresh model
                            // it inserts a new row.
                            getModel().save();
                            finish();
                            return;
                        }
                        Toast.makeText(AddBwlActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                });
        // Both banner frames go to the base class, which decides whether ads appear.
        maybeShowBannerAds((FrameLayout) findViewCached(ViewIds.bannerView),
                (FrameLayout) findViewCached(ViewIds.bannerView2));
    }

    // Looks up a view once and caches it by id.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result from `findViewById` is also cached, but `get` then returns null again, so
        // that id is looked up anew on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final BjModel getModel() {
        return model;
    }

    /**
     * Nothing is deleted until the user confirms; the negative button has no listener and only
     * closes the dialog.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("是否确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The result code is set before the row is deleted and the screen
                        // finishes.
                        setResult(RESULT_CANCELED);
                        // Removes the row that `model` holds; for a screen opened without an id
                        // this is the unsaved fresh model.
                        getModel().delete();
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Launch helpers: both do nothing when `context` is null.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, AddBwlActivity.class, new Pair[0]);
            }
        }

        public final void startWithId(Context context, long id) {
            if (context != null) {
                // The pair becomes the "id" extra that `initData` reads with `getLongExtra`, which
                // switches the screen into edit mode.
                AnkoInternals.internalStartActivity(context, AddBwlActivity.class, new Pair[]{TuplesKt.to("id", id)});
            }

        }
    }
}
