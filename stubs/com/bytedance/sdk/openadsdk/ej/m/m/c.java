// Stand-in for the ad SDK's feed ad backed by a Bridge.
package com.bytedance.sdk.openadsdk.ej.m.m;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class c implements TTFeedAd {
    public c(Bridge bridge) {
    }
}
