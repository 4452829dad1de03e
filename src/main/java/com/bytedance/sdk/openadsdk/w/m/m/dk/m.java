/*
 * Turns Bridge calls into TTFeedAd.VideoAdListener callbacks, choosing the callback by method id.
 * The ad-event cases wrap the Bridge at ValueSet index 0 in a new c; the error case reads two ints
 * and the progress case reads two longs. After the switch, call runs the empty m hook and always
 * returns null, and values returns the default set stored at construction.
 */
package com.bytedance.sdk.openadsdk.w.m.m.dk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.ej.m.m.c;

import lib.bridge.values.ValueSetDefaults;

public class m implements Bridge {

    private final TTFeedAd.VideoAdListener listener;
    private ValueSet values;

    public m(TTFeedAd.VideoAdListener listener) {
        this.listener = listener;
        values = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> returnType) {
        // A null listener returns before the hook, so a subclass overriding m sees no calls in
        // that case.
        if (listener == null) {
            return null;
        }
        switch (method) {
            case 161101: {
                // Each event wraps the Bridge at index 0 in a new c, so no c instance is reused
                // across callbacks.
                c ad = new c(valueSet.objectValue(0, Bridge.class));
                listener.onVideoLoad(ad);
                break;
            }
            case 161102: {
                int code = valueSet.intValue(0);
                int extra = valueSet.intValue(1);
                listener.onVideoError(code, extra);
                break;
            }
            case 161103: {
                c ad = new c(valueSet.objectValue(0, Bridge.class));
                listener.onVideoAdPaused(ad);
                break;
            }
            case 161104: {
                c ad = new c(valueSet.objectValue(0, Bridge.class));
                listener.onVideoAdStartPlay(ad);
                break;
            }
            case 161105: {
                c ad = new c(valueSet.objectValue(0, Bridge.class));
                listener.onVideoAdContinuePlay(ad);
                break;
            }
            case 161106: {
                // Both values are read as longs from indexes 0 and 1 and passed with current first
                // and duration second.
                long current = valueSet.longValue(0);
                long duration = valueSet.longValue(1);
                listener.onProgressUpdate(current, duration);
                break;
            }
            case 161107: {
                c ad = new c(valueSet.objectValue(0, Bridge.class));
                listener.onVideoAdComplete(ad);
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
