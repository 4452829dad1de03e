/*
 * Adds, edits or deletes one stored car record (name, date, price and picture) and writes it
 * through LitePal. initData reads an optional "id" extra set by Starter: with one it loads that
 * ChekuModel into the form and adds a delete button, and without one it keeps a fresh model.
 * Picking an image or a date only fills picPath or the date text view. Nothing is written until
 * save copies every form value into the same model and calls saveOrUpdate. The static accessors at
 * the bottom give the anonymous listeners access to private state.
 */
package com.obronor.calculator.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.base.BaseActivity;
import com.obronor.calculator.entity.ChekuModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickerContract;
import com.quexin.pickmedialib.MediaPickerParameter;
import com.quexin.pickmedialib.MediaPickerResult;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

public final class EditCkActivity extends AdActivity {
    /**
     * Created on first use by findViewCached; its keys are boxed view ids.
     */
    private HashMap viewCache;
    /**
     * Replaced by the loaded row when an id is passed; otherwise it is a new model that save
     * writes as a new record.
     */
    private ChekuModel model = new ChekuModel();
    /**
     * Set only from the "id" extra and read only for the database lookup; it stays -1 for a new
     * record.
     */
    private long recordId = -1;
    /**
     * Starts empty, so a new record cannot be saved until an image is picked; an edited record
     * starts from its stored picture.
     */
    private String picPath = "";

    /**
     * Assigned near the end of initData; the picture click listener reads it through
     * getImagePicker and does not launch while it is null.
     */
    private ActivityResultLauncher<MediaPickerParameter> imagePicker;

    /**
     * The only instance, since Starter's constructor is private.
     */
    public static final Starter DEFAULT_STARTER = new Starter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_ck;
    }

    @Override
    protected void initData() {
        // 设置顶部标题
        ((QMUITopBarLayout)findViewCached(ViewIds.topBar)).setTitle("我的爱车");
        // 设置左侧返回按钮的点击事件
        ((QMUITopBarLayout)findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditCkActivity.this.finish();
            }
        });
        // 检查是否有传入的记录 ID
        if (this.getIntent().hasExtra("id")) {
            // launchWithId puts the id as a long extra, while launch adds no extra. Without it
            // this block is skipped, so the form starts blank and has no delete button.
            this.recordId = this.getIntent().getLongExtra("id", 0L);
            // 使用记录 ID 从数据库中查找记录
            ChekuModel found = LitePal.find(ChekuModel.class, recordId);
            // 确保找到的记录不为空
            Intrinsics.checkNotNull(found);
            this.model = found;
            // 将记录数据显示在界面上
            ((EditText)this.findViewCached(ViewIds.tv1)).setText(this.model.getName());
            ((TextView)this.findViewCached(ViewIds.tv2)).setText(this.model.getTime());
            ((EditText)this.findViewCached(ViewIds.tv3)).setText(this.model.getPrice());
            // Keeps the stored picture so that saving without picking a new one still passes the
            // empty-path check.
            this.picPath = this.model.getPic();
            Glide.with(this.activity).load(this.picPath).into((QMUIRadiusImageView2)this.findViewCached(ViewIds.ivPic));
            // 设置顶部栏的右键删除按钮
            ((QMUITopBarLayout)this.findViewCached(ViewIds.topBar)).addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EditCkActivity.this.showDeleteDialog();
                    }
                }
            );
        }
        // 设置图片选择功能
        ((QMUIRadiusImageView2)this.findViewCached(ViewIds.ivPic)).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Clicks arrive only after initData has returned, and by then imagePicker has
                    // been registered further down.
                    ActivityResultLauncher launcher = EditCkActivity.getImagePicker(EditCkActivity.this);
                    if (launcher != null) {
                        MediaPickerParameter config = new MediaPickerParameter();
                        config.picture();
                        // Request code 1 must match the check in the result callback, or the pick
                        // is ignored.
                        config.requestCode(1);
                        launcher.launch(config);
                    }
                }
            }
        );
        // 设置日期选择功能
        ((TextView)this.findViewCached(ViewIds.tv2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Calendar cal = Calendar.getInstance();
                // The picker opens on today's date.
                new DatePickerDialog(
                        EditCkActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. There is no zero
                        // padding, so month index 0 and day 5 give text ending in "-1-5".
                        TextView dateView = (TextView)EditCkActivity.this.findViewCached(ViewIds.tv2);
                        StringBuilder builder = new StringBuilder();
                        builder.append(String.valueOf(year));
                        builder.append("-");
                        builder.append(monthOfYear + 1);
                        builder.append("-");
                        builder.append(dayOfMonth);
                        dateView.setText(builder.toString());
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
                ).show();
            }
        });
        // 注册图片选择结果的回调函数
        this.imagePicker = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public final void onActivityResult(MediaPickerResult it) {
                // A failed pick, or one with another request code, leaves picPath and the preview
                // unchanged.
                if (it.isSuccess() && it.getRequestCode() == 1) {
                    // Only the first selected item is used.
                    String path = it.getResultData().get(0).getPath();
                    EditCkActivity.this.picPath = path;
                    Glide.with(EditCkActivity.getHostContext(EditCkActivity.this)).load(picPath).into(((QMUIRadiusImageView2)EditCkActivity.this.findViewCached(ViewIds.ivPic)));
                }

            }
        });
        // 设置确认按钮
        ((TextView)findViewCached(ViewIds.tvSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only the picture is required; the name, date and price may be empty strings.
                CharSequence path = picPath;
                boolean empty;
                if (path != null && path.length() != 0) {
                    empty = false;
                } else {
                    empty = true;
                }

                // A null or empty path shows the hint next to the name field and keeps the screen
                // open.
                if (empty) {
                    EditCkActivity.showHint(EditCkActivity.this, (EditText)findViewCached(ViewIds.tv1), "请选择图片");
                } else {
                    // Every field is copied onto the same model object, so an edited record keeps
                    // its row and a new one is saved as a fresh row.
                    model.setTime(((TextView)findViewCached(ViewIds.tv2)).getText().toString());
                    model.setName(((EditText)findViewCached(ViewIds.tv1)).getText().toString());
                    model.setPrice(((EditText)findViewCached(ViewIds.tv3)).getText().toString());
                    model.setPic(picPath);
                    model.saveOrUpdate();
                    finish();
                }

            }
        });
        // 调用父类方法，显示底部横幅广告
        this.maybeShowBannerAds(this.findViewById(R.id.bannerView), this.findViewById(R.id.bannerView2));
    }

    /**
     * Looks a view up once and serves it from viewCache afterwards. A missing view stores null,
     * which reads as absent, so it is looked up again on each call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Used by the delete dialog's listener to reach the current model.
     */
    public final ChekuModel getModel() {
        return this.model;
    }

    /**
     * Reachable only from the delete button, which exists only when an id was passed. Confirming
     * deletes the loaded model and closes the screen; cancelling only dismisses the dialog.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String hint = "是否确定删除？";
        String title = "提示";
        builder.setTitle(title).setMessage(hint)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // A caller cannot tell a delete apart from backing out.
                        EditCkActivity.this.setResult(RESULT_CANCELED);
                        // Removes the row that the model was loaded from.
                        EditCkActivity.this.getModel().delete();
                        EditCkActivity.this.finish();
                    }
                });
        builder.show();
    }

    /**
     * Entry points that start this screen either blank or for an existing record.
     */
    public static final class Starter {
        private Starter() {
        }

        /**
         * Does nothing for a null context; otherwise it opens an empty form.
         */
        public final void launch(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, EditCkActivity.class, new Pair[0]);
            }

        }

        /**
         * Stores the id under the same "id" key that initData checks, as a long so that
         * getLongExtra reads it back.
         */
        public final void launchWithId(Context context, long id) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, EditCkActivity.class, new Pair[]{TuplesKt.to("id", id)});
            }

        }
    }


    /**
     * Returns the activity field inherited from BaseActivity, which the picker callback uses as
     * Glide's context.
     */
    public static final BaseActivity getHostContext(EditCkActivity $this) {
        return $this.activity;
    }

    /**
     * Null until initData registers the launcher.
     */
    public static final ActivityResultLauncher getImagePicker(EditCkActivity $this) {
        return $this.imagePicker;
    }

    public static final String getPicPath(EditCkActivity $this) {
        return $this.picPath;
    }

    public static final void setPicPath(EditCkActivity $this, String path) {
        $this.picPath = path;
    }

    /**
     * Delegates to the inherited delayed tip, anchored at the given view.
     */
    public static final void showHint(EditCkActivity $this, View view,
                                      String msg) {
        $this.showTipWithDelay2(view, msg);
    }
}
