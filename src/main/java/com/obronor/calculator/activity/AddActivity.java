/*
 * Form for adding a fuel record with date, price, total amount, current mileage and distance
 * driven. initData wires a date picker on tv1, a mileage dialog on tv4 that also fills tv5 from
 * the most recent stored record, a back button and a save button. Save checks the five fields in
 * order and shows a tip for the first empty one. It then parses the numbers, derives the fuel
 * volume, stores the record through LitePal and finishes. Views are fetched through
 * findCachedView, which memoizes findViewById by id.
 */
package com.obronor.calculator.activity;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.entity.JyjlModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Locale;

import org.litepal.LitePal;

public final class AddActivity extends AdActivity {
    /**
     * Maps Integer view ids to views; it is created on the first lookup and never cleared.
     */
    private HashMap viewCache;

    /**
     * Static entry the listeners use to reach the inherited showTipWithDelay, anchoring the tip to
     * the given view.
     */
    public static final void showTip(AddActivity activity, View anchor, String text) {
        activity.showTipWithDelay(anchor, text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initData() {
        ((TextView)this.findCachedView(ViewIds.tv1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The picker opens on today's date.
                Calendar cal = Calendar.getInstance();
                (new DatePickerDialog(AddActivity.this, new DatePickerDialog.OnDateSetListener() {
                    // The picker's month starts at 0, so one is added: picking the seventh day of
                    // the third month writes the year followed by "-3-7", with no zero padding.
                    @Override
                    public final void onDateSet(DatePicker view, int year, int month, int day) {
                        ((TextView) AddActivity.this.findCachedView(ViewIds.tv1))
                                .setText(String.valueOf(year) + "-" + (month + 1) + "-" + day);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))).show();
            }
        });
        // Read once during setup; LitePal gives null when no record is stored, and the mileage
        // dialog checks for that before computing a distance.
        final JyjlModel lastRecord = LitePal.findLast(JyjlModel.class);
        ((TextView)this.findCachedView(ViewIds.tv4)).setOnClickListener(new MileageClickListener(this, lastRecord));
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AddActivity.this.finish();
            }
        });
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("添加加油记录");
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each field is checked in screen order and only the first empty one is reported;
                // the nesting means nothing is parsed until all five hold text.
                TextView field = (TextView)AddActivity.this.findCachedView(ViewIds.tv1);
                CharSequence text = field.getText();
                boolean empty;
                // Null and zero-length text both count as empty, but whitespace alone does not and
                // later fails parsing.
                if (text != null && text.length() != 0) {
                    empty = false;
                } else {
                    empty = true;
                }

                if (empty) {
                    AddActivity activity = AddActivity.this;
                    View anchor = (QMUITopBarLayout)AddActivity.this.findCachedView(ViewIds.topbar);
                    String message = "日期不能为空";
                    AddActivity.showTip(activity, anchor, message);
                } else {
                    field = (EditText)AddActivity.this.findCachedView(ViewIds.tv2);
                    text = field.getText();
                    if (text != null && text.length() != 0) {
                        empty = false;
                    } else {
                        empty = true;
                    }

                    if (empty) {
                        AddActivity activity = AddActivity.this;
                        View anchor = (QMUITopBarLayout)AddActivity.this.findCachedView(ViewIds.topbar);
                        String message = "今日油价不能为空";
                        AddActivity.showTip(activity, anchor, message);
                    } else {
                        field = (EditText)AddActivity.this.findCachedView(ViewIds.tv3);
                        text = field.getText();
                        if (text != null && text.length() != 0) {
                            empty = false;
                        } else {
                            empty = true;
                        }

                        if (empty) {
                            AddActivity activity = AddActivity.this;
                            View anchor = (QMUITopBarLayout)AddActivity.this.findCachedView(ViewIds.topbar);
                            String message = "加油金额不能为空";
                            AddActivity.showTip(activity, anchor, message);
                        } else {
                            field = (TextView)AddActivity.this.findCachedView(ViewIds.tv4);
                            text = field.getText();
                            if (text != null && text.length() != 0) {
                                empty = false;
                            } else {
                                empty = true;
                            }

                            if (empty) {
                                AddActivity activity = AddActivity.this;
                                View anchor = (QMUITopBarLayout)AddActivity.this.findCachedView(ViewIds.topbar);
                                String message = "当前公里数不能为空";
                                AddActivity.showTip(activity, anchor, message);
                            } else {
                                field = (EditText)AddActivity.this.findCachedView(ViewIds.tv5);
                                text = field.getText();
                                if (text != null && text.length() != 0) {
                                    empty = false;
                                } else {
                                    empty = true;
                                }

                                if (empty) {
                                    AddActivity activity = AddActivity.this;
                                    View anchor = (QMUITopBarLayout)AddActivity.this.findCachedView(ViewIds.topbar);
                                    String message = "上次行驶不能为空";
                                    AddActivity.showTip(activity, anchor, message);
                                } else {
                                    JyjlModel jyjlModel = new JyjlModel();
                                    field = (TextView)AddActivity.this.findCachedView(ViewIds.tv1);
                                    // The date is stored as the picker's text, such as year-3-7,
                                    // not as a date value.
                                    String time = field.getText().toString();
                                    jyjlModel.setTime(time);
                                    // Text that is not a number, such as a lone ".", is reported
                                    // and nothing is stored.
                                    try {
                                        field = (EditText)AddActivity.this.findCachedView(ViewIds.tv2);
                                        // Price and amount accept decimals, but a comma decimal
                                        // separator fails Double.parseDouble.
                                        double amount = Double.parseDouble(field.getText().toString());
                                        jyjlModel.setPrice(amount);
                                        field = (EditText)AddActivity.this.findCachedView(ViewIds.tv3);
                                        amount = Double.parseDouble(field.getText().toString());
                                        jyjlModel.setSummoney(amount);
                                        field = (TextView)AddActivity.this.findCachedView(ViewIds.tv4);
                                        // Mileage must be a whole number; text such as 12.5 fails
                                        // Integer.parseInt and reaches the catch below.
                                        int kilometres = Integer.parseInt(field.getText().toString());
                                        jyjlModel.setNowkilometre(kilometres);
                                        field = (EditText)AddActivity.this.findCachedView(ViewIds.tv5);
                                        kilometres = Integer.parseInt(field.getText().toString());
                                        jyjlModel.setKilometre(kilometres);
                                    } catch (NumberFormatException e) {
                                        // The record already holds its date and any fields parsed
                                        // before the failure, but it is discarded because save is
                                        // never reached.
                                        View anchor = (QMUITopBarLayout)AddActivity.this.findCachedView(ViewIds.topbar);
                                        AddActivity.showTip(AddActivity.this, anchor, "请输入正确的数字");
                                        return;
                                    }
                                    // fuel volume = total amount / price, rounded to two decimals
                                    String rounded = String.format(Locale.CHINA, "%.2f",
                                            jyjlModel.getSummoney() / jyjlModel.getPrice());
                                    // Parsing the formatted text back stores the rounded value,
                                    // and Locale.CHINA gives the '.' decimal point that
                                    // parseDouble needs: 200 / 7.3 = 27.3972… becomes "27.40" and
                                    // then 27.4. A price of 0 gives Infinity, which formats and
                                    // parses back as Infinity.
                                    double litres = Double.parseDouble(rounded);
                                    jyjlModel.setJyl(litres);
                                    jyjlModel.save();
                                    // The screen closes only after save returns; an empty field or
                                    // a bad number keeps it open for correction.
                                    AddActivity.this.finish();
                                }
                            }
                        }
                    }
                }
            }
        });
        // The two banner containers are fetched with findViewById directly, outside the view
        // cache.
        this.maybeShowBannerAds((ViewGroup)this.findViewById(R.id.bannerView), (ViewGroup)this.findViewById(R.id.bannerView2));
    }

    // Looks up views by id once and caches them
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id not found in the layout is looked up again on
        // every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens a numeric dialog for the current mileage and holds the activity and the record loaded
     * in initData, so that its confirm action can fill tv4 and tv5.
     */
    static final class MileageClickListener implements View.OnClickListener {
        final AddActivity activity;
        final JyjlModel lastRecord;

        MileageClickListener(AddActivity activity, JyjlModel lastRecord) {
            this.activity = activity;
            this.lastRecord = lastRecord;
        }

        @Override
        public final void onClick(View it) {
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this.activity);
            builder.setTitle("当前公里数");
            builder.setPlaceholder("在此输入当前公里数");
            // The plain number class brings up a numeric keyboard.
            builder.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Cancel uses a shared stateless listener that only dismisses; confirm gets a new
            // listener holding this builder, so it can read the dialog's EditText when tapped.
            builder.addAction("取消", CancelListener.INSTANCE);
            builder.addAction("确定", new ConfirmListener(this, builder));
            builder.show();
        }

        static final class CancelListener implements QMUIDialogAction.ActionListener {
            public static final CancelListener INSTANCE = new CancelListener();

            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }

        static final class ConfirmListener implements QMUIDialogAction.ActionListener {
            /**
             * Keeps the outer listener to reach the activity's view cache and the stored record.
             */
            final MileageClickListener outer;
            final QMUIDialog.EditTextDialogBuilder builder;

            ConfirmListener(MileageClickListener outer, QMUIDialog.EditTextDialogBuilder builder) {
                this.outer = outer;
                this.builder = builder;
            }

            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                // The text is read from the builder's EditText at tap time, after the user has
                // typed.
                EditText editText = this.builder.getEditText();
                CharSequence text = editText.getText();
                // Empty input shows a toast and leaves the dialog open, since dismiss is called
                // only on the non-empty branch.
                if (text != null && text.length() > 0) {
                    ((TextView)this.outer.activity.findCachedView(ViewIds.tv4)).setText(text.toString());
                    // Entering 12500 after a stored reading of 12000 writes 500 to tv5, and a
                    // reading below the stored one gives a negative number; with no stored record,
                    // tv5 is left for manual entry.
                    if (this.outer.lastRecord != null) {
                        // distance since the last record
                        ((EditText)this.outer.activity.findCachedView(ViewIds.tv5))
                                .setText(String.valueOf(Integer.parseInt(text.toString())
                                        - this.outer.lastRecord.getNowkilometre()));
                    }

                    dialog.dismiss();
                } else {
                    Toast.makeText(this.outer.activity.getApplicationContext(), "请填入公里数", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
