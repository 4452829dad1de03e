// Stand-in for the display helper MainActivity uses: dp to px through QMUIDisplayHelper.
package lib.ui.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DisplayHelper {
    public static int toPx(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
