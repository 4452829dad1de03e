// Stand-in for AndroidPicker's DatePicker: a dialog holding a DateWheelLayout that reports the pick on 确定.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends AlertDialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        setView(wheelLayout);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        // Unlike AndroidPicker, which skips an unset listener, 确定 here calls the listener with no
        // null check.
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onDatePicked(wheelLayout.getSelectedYear(),
                wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay()));
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
