/*
 * Two identical arrays indexed by ProviderType ordinal, which give GOOGLE the case number 1 and
 * LOCAL the case number 2.
 */
package unnamed;

// Ordinal lookup tables for switches over ProviderManager.ProviderType.
public final class ProviderSwitchMap {
    public static final int[] $SwitchMap$unnamed$ProviderManager$ProviderType = new int[ProviderManager.ProviderType.values().length];
    public static final int[] $SwitchMap$unnamed$ProviderManager$ProviderType$;

    static {
        $SwitchMap$unnamed$ProviderManager$ProviderType[ProviderManager.ProviderType.GOOGLE.ordinal()] = 1;
        $SwitchMap$unnamed$ProviderManager$ProviderType[ProviderManager.ProviderType.LOCAL.ordinal()] = 2;
        // Any other ProviderType constant keeps the array default of 0.
        $SwitchMap$unnamed$ProviderManager$ProviderType$ = new int[ProviderManager.ProviderType.values().length];
        $SwitchMap$unnamed$ProviderManager$ProviderType$[ProviderManager.ProviderType.GOOGLE.ordinal()] = 1;
        $SwitchMap$unnamed$ProviderManager$ProviderType$[ProviderManager.ProviderType.LOCAL.ordinal()] = 2;
    }
}
