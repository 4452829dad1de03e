// Stand-in for the Umeng SDK's MobclickAgent: page statistics mode, here without effect.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
