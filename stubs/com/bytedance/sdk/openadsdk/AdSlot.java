// Stand-in for the ad SDK's AdSlot: the request for one ad placement.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        /**
         * Arguments are dropped here; the SDK's builder keeps them.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
