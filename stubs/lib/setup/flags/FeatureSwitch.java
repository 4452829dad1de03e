// Stand-in for the library switch App turns on at start: QMUI's debug flag (QMUIConfig.DEBUG).
package lib.setup.flags;

import com.qmuiteam.qmui.QMUIConfig;

public class FeatureSwitch {
    public static void setEnabled(boolean enabled) {
        QMUIConfig.DEBUG = enabled;
    }
}
