// Stand-in for QMUI arch's QMUISwipeBackActivityManager: d(Application) is its one-time init.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class e_2 {
    public static void d(Application app) {
    }
}
