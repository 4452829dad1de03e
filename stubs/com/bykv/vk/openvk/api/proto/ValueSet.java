// Stand-in for the ad SDK's ValueSet: values read by slot.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    long longValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
