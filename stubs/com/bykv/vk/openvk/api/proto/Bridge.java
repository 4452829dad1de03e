// Stand-in for the ad SDK's Bridge: a call by method id with a value set.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int method, ValueSet valueSet, Class<T> returnType);

    ValueSet values();
}
