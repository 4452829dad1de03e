// Stand-in for AndroidPicker's DatePicker: a dialog holding a DateWheelLayout that reports the pick on 确定.
package g.c.a.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import g.c.a.b.h.c;

public class a extends AlertDialog {
    private final DateWheelLayout wheelLayout;
    private c listener;

    public a(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        setView(wheelLayout);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.a(wheelLayout.getSelectedYear(),
                wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay()));
    }

    public DateWheelLayout A() {
        return wheelLayout;
    }

    public void B(c listener) {
        this.listener = listener;
    }
}
