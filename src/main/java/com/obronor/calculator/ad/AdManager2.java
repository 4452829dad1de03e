/*
 * Initialises the ad SDK and keeps the personalised-ads switch. `init` and
 * `setPersonalizedEnabled` both build their config through `buildConfig`, which reads the stored
 * switch. A change is therefore saved first and only then handed to the SDK with `updateAdConfig`.
 * `get` hands out the SDK's ad manager for loading ads.
 */
package com.obronor.calculator.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obronor.calculator.App;

/**
 * 广告 SDK 的初始化与个性化推荐开关。
 *
 * <p>个性化推荐的选择保存在 SharedPreferences 中，初始化和每次修改时交给 SDK。</p>
 */
public class AdManager2 {
    private static final String PREFS_NAME = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized";

    /** 用 {@link AdConfig} 中的应用 ID 初始化广告 SDK */
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getInstance(), buildConfig(), callback);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /** 默认开启 */
    public static boolean isPersonalizedEnabled() {
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        // `apply` writes to disk later, but the in-memory preferences hold the new value at once.
        // That is why `buildConfig` on the next line already reads it.
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
        TTAdSdk.updateAdConfig(buildConfig());
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getPrimaryAdId())
                .personalized(isPersonalizedEnabled())
                .build();
    }

    private static SharedPreferences prefs() {
        // Private preferences file `ad_settings`, opened through the application instance from
        // `App`, so no activity is needed.
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
