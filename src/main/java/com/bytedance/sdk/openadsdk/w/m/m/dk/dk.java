/*
 * Turns Bridge calls into TTFeedAd.VideoRewardListener callbacks: for method 163101, call passes
 * the int at index 0 of the ValueSet to onFeedRewardCountDown, then runs the m hook and returns
 * null.
 */
package com.bytedance.sdk.openadsdk.w.m.m.dk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import lib.bridge.values.ValueSetDefaults;

public class dk implements Bridge {


    private final TTFeedAd.VideoRewardListener listener;
    private ValueSet values;

    public dk(TTFeedAd.VideoRewardListener rewardListener) {
        this.listener = rewardListener;
        values = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> returnType) {
        // With no listener the call returns before the hook; method ids the switch does not match
        // skip it but still reach m.
        if (listener == null) {
            return null;
        }
        switch (method) {
            case 163101: {
                int reward = valueSet.intValue(0);

                listener.onFeedRewardCountDown(reward);
                break;
            }
        }
        m(method, valueSet, returnType);
        return null;
    }

    // Hook for subclasses, called after every dispatched call
    protected void m(int method, ValueSet valueSet, Class returnType) {

    }

    @Override
    public ValueSet values() {
        return values;
    }

}
