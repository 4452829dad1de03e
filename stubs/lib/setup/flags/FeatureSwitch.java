// Stand-in for the setup library's feature switch that App turns on at start; it keeps the flag.
package lib.setup.flags;

public class FeatureSwitch {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        FeatureSwitch.enabled = enabled;
    }
}
