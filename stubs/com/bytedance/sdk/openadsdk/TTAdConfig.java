// Stand-in for the ad SDK's TTAdConfig: the app id and the personalised-ads choice.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        /**
         * Settings are dropped here; the SDK's builder keeps them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder personalized(boolean enabled) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
