/*
 * Holds the static ad ids, switches and display mode that AdActivity and AdFragment read before
 * asking AdManager for ads. The ids can be replaced at runtime through the setters. The channel
 * check reads the channel string resource through the App instance.
 */
package com.obronor.calculator.ad;

import com.obronor.calculator.App;
import com.obronor.calculator.R;

/**
 * 广告配置中心。
 *
 * <p>集中管理广告 ID、开关与广告模式（{@link #adMode}）。</p>
 */
public class AdConfig {
    public static String splashAdId = "YOUR_APP_KEY";

    private static String primaryAdId = "1";

    private static String interstitialAdId = "";

    private static String bannerAdId = "";

    private static String rewardAdId = "";

    private static String nativeAdId = "";

    private static String feedAdId = "";

    public static boolean adEnabled = true;

    /** 为 true 时不展示任何广告 */
    public static boolean adDisabled = false;

    public static boolean adPreloadEnabled = true;

    /** 广告展示模式 */
    public static int adMode = 1;

    public static String getPrimaryAdId() { return primaryAdId; }
    public static String getNativeAdId() {
        return nativeAdId;
    }
    public static String getRewardAdId() {
        return rewardAdId;
    }
    public static String getFeedAdId() {
        return feedAdId;
    }
    public static String getInterstitialAdId() {
        return interstitialAdId;
    }
    public static String getBannerAdId() {
        return bannerAdId;
    }

    /**
     * 判断当前是否为华为渠道
     */
    public static boolean isHuaweiChannel() {
        // Calling equals on the literal returns false instead of throwing if the resource is null.
        // App.getInstance must be available when this runs.
        return "huawei".equals(App.getInstance().getString(R.string.channel));
    }

    /**
     * The setters store the given value as is, with no check for null or empty input.
     */
    public static void setPrimaryAdId(String primaryAdId) {
        AdConfig.primaryAdId = primaryAdId;
    }
    public static void setNativeAdId(String nativeAdId) {
        AdConfig.nativeAdId = nativeAdId;
    }
    public static void setRewardAdId(String rewardAdId) {
        AdConfig.rewardAdId = rewardAdId;
    }
    public static void setFeedAdId(String feedAdId) {
        AdConfig.feedAdId = feedAdId;
    }
    public static void setInterstitialAdId(String interstitialAdId) {
        AdConfig.interstitialAdId = interstitialAdId;
    }
    public static void setBannerAdId(String bannerAdId) {
        AdConfig.bannerAdId = bannerAdId;
    }
}
