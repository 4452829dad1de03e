/*
 * Converts screen and view sizes from pixels to density-independent pixels for the ad SDK's
 * template views. It does this by dividing by the display density.
 */
package com.obronor.calculator.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 广告尺寸工具：屏幕宽高（px）与模板渲染尺寸（dp）。
 */
public class AdUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕宽度（dp） */
    public static float getExpressViewWidth(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    /** 给定高度（px）换算成 dp */
    public static float getExpressViewHeight(Context context, int height) {
        return px2dp(context, height);
    }

    private static float px2dp(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer pixels divided by a float density give a float, so fractions stay. For example,
        // 1080 px at density 3.0 gives 360.0 dp.
        return px / metrics.density;
    }
}
