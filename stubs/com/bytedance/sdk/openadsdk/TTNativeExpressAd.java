// Stand-in for the ad SDK's TTNativeExpressAd (banner).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
