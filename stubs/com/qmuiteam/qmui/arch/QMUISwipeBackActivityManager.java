// Stand-in for QMUI arch's QMUISwipeBackActivityManager: init(Application) is its one-time set-up.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    /**
     * Empty here; QMUI's init registers activity lifecycle callbacks.
     */
    public static void init(Application app) {
    }
}
