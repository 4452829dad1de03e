// Stand-in for the ad SDK's TTAdNative: every load answers on the main thread that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad";

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The slot and timeout are ignored, and no request is made, whereas the real SDK fetches an ad
     * and can load one.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        handler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
