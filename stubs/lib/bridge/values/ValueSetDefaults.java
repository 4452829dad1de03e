// Stand-in for the ad SDK's empty value set: every slot reads as 0 or null.
package lib.bridge.values;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetDefaults {
    public static final ValueSet DEFAULT = new ValueSet() {
        @Override
        public int intValue(int key) {
            return 0;
        }

        @Override
        public long longValue(int key) {
            return 0;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            return null;
        }
    };
}
