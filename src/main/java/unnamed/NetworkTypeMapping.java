package unnamed;

/**
 * Lookup table from a ConnectionType ordinal to a switch case number, built once when the class
 * loads.
 */
public final class NetworkTypeMapping {
    // Switch case index for each connection type, indexed by ordinal.
    public static final int[] $SwitchMap$unnamed$NetworkMonitor$ConnectionType = new int[DeviceInfo.NetworkType.values().length];

    static {
        // MOBILE maps to 1 and WIFI to 2. Every other constant stays 0, which matches no case
        // label.
        $SwitchMap$unnamed$NetworkMonitor$ConnectionType[DeviceInfo.NetworkType.MOBILE.ordinal()] = 1;
        $SwitchMap$unnamed$NetworkMonitor$ConnectionType[DeviceInfo.NetworkType.WIFI.ordinal()] = 2;
    }
}
