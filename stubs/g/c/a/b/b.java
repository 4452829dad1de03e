// Stand-in for AndroidPicker's OptionPicker: a dialog with one wheel of options that reports the pick on 确定.
package g.c.a.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.List;

import g.c.a.b.h.h_2;

public class b extends AlertDialog {
    private final NumberPicker wheel;
    private List<?> items;
    private h_2 listener;

    public b(Activity activity) {
        super(activity);
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setView(wheel);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.a(wheel.getValue(), items.get(wheel.getValue())));
    }

    public void B(List<?> data) {
        items = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = data.get(i).toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    public void C(int position) {
        wheel.setValue(position);
    }

    public void D(h_2 listener) {
        this.listener = listener;
    }
}
