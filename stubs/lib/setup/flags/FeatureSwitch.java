// Stand-in for the setup library's feature switch that App turns on at start.
package lib.setup.flags;

public class FeatureSwitch {
    public static void setEnabled(boolean enabled) {
    }
}
