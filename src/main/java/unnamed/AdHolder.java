/*
 * Wraps a single LaunchFlow, set once by the constructor in a public final field.
 */
package unnamed;

public final class AdHolder {
    public final LaunchFlow adData;

    public AdHolder(LaunchFlow adData) {
        this.adData = adData;
    }
}
