package unnamed;

/**
 * Maps {@link Dispatcher.DispatchState} ordinals to switch case indices.
 */
public final class StatusSwitchMap {
    /**
     * Indexed by DispatchState ordinal. Ordinals other than SENT and TIMEOUT stay 0.
     */
    public static final int[] $SwitchMap$unnamed$Dispatcher$DispatchState =
            new int[Dispatcher.DispatchState.values().length];

    static {
        $SwitchMap$unnamed$Dispatcher$DispatchState[Dispatcher.DispatchState.SENT.ordinal()] = 1;
        $SwitchMap$unnamed$Dispatcher$DispatchState[Dispatcher.DispatchState.TIMEOUT.ordinal()] = 2;
    }
}
