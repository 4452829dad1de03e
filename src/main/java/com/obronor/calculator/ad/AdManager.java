/*
 * Loads and shows the ad SDK's full-screen video ads and banners through one shared instance.
 * Every full-screen request goes through `loadFullScreenAd`. That method either shows the ad at
 * once through `showAd` or keeps it in `interstitialAd` for a later `showInterstitialAd`. A shown
 * ad posts its close event on EventBus when it closes. A failed load posts that event only if the
 * ad was meant to be shown. Full-screen loading and showing both use the stored activity, so
 * `setActivity` or `attach` has to come first. Banners use their container's context instead.
 */
package com.obronor.calculator.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 广告管理（单例）：插屏、弹窗与 Banner 广告。
 *
 * <p>插屏广告关闭或加载失败时发送 {@link AdCloseEvent}，弹窗广告关闭或加载失败时发送
 * {@link AdDialogCloseEvent}。</p>
 */
public class AdManager {
    /**
     * Created by the first `getInstance` call and then shared by every caller.
     */
    private static AdManager instance;

    /**
     * The activity full-screen ads are loaded from and shown on. Each `attach` or `setActivity`
     * call replaces it.
     */
    private Activity activity;

    /** 预加载好、尚未展示的插屏广告 */
    private TTFullScreenVideoAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void attach(Activity activity) {
        setActivity(activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 加载插屏广告。
     *
     * @param show 为 true 时加载后立即展示；否则留到下次 {@link #showInterstitialAd()}
     */
    public void load(boolean show) {
        loadFullScreenAd(AdConfig.getInterstitialAdId(), new AdCloseEvent(), show);
    }

    public void showInterstitialAd() {
        // A preloaded ad is shown once and the field is cleared, so it is never shown twice. With
        // nothing preloaded, `load(true)` loads and shows instead, so the caller still ends up
        // with an `AdCloseEvent`.
        if (interstitialAd != null) {
            showAd(interstitialAd, new AdCloseEvent());
            interstitialAd = null;
        } else {
            load(true);
        }
    }

    public void showDialogAd() {
        // Uses the native ad id but loads it as a full-screen video that is always shown at once.
        // It posts `AdDialogCloseEvent` rather than `AdCloseEvent`.
        loadFullScreenAd(AdConfig.getNativeAdId(), new AdDialogCloseEvent(), true);
    }

    public void showBanner(ViewGroup container) {
        loadBanner(container);
    }

    /** 加载 Banner 广告，加载成功后放入容器 */
    public void loadBanner(final ViewGroup container) {
        // The accepted width is the screen width in dp from `AdUtils`, and the height is passed as
        // 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerAdId())
                .setExpressViewAcceptedSize(AdUtils.getExpressViewWidth(container.getContext()), 0)
                .build();
        AdManager2.get().createAdNative(container.getContext())
                .loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad in the list is used. Old views are removed first, so
                        // repeated loads replace the banner instead of stacking banners.
                        TTNativeExpressAd ad = ads.get(0);
                        container.removeAllViews();
                        container.addView(ad.getExpressAdView());
                        ad.render();
                    }
                });
    }

    private void loadFullScreenAd(String codeId, final Object closeEvent, final boolean show) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        AdManager2.get().createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Posting the close event on failure lets whoever waits for the ad go on.
                        // A failed preload posts nothing and leaves `interstitialAd` unchanged.
                        if (show) {
                            EventBus.getDefault().post(closeEvent);
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        if (show) {
                            showAd(ad, closeEvent);
                        } else {
                            // Kept for `showInterstitialAd`. A newer preload overwrites an ad that
                            // was never shown.
                            interstitialAd = ad;
                        }
                    }
                });
    }

    private void showAd(TTFullScreenVideoAd ad, final Object closeEvent) {
        // The listener is attached before showing, so closing posts the event passed in by the
        // caller.
        ad.setFullScreenVideoAdInteractionListener(() -> EventBus.getDefault().post(closeEvent));
        ad.showFullScreenVideoAd(activity);
    }
}
