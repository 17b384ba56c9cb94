package unnamed;

/**
 * Maps {@link SocketClient.EventType} ordinals to switch case indices.
 */
public final class StatusSwitchMap {
    /**
     * Indexed by EventType ordinal. Ordinals other than SENT and TIMEOUT stay 0.
     */
    public static final int[] $SwitchMap$unnamed$Dispatcher$DispatchState =
            new int[SocketClient.EventType.values().length];

    static {
        $SwitchMap$unnamed$Dispatcher$DispatchState[SocketClient.EventType.SENT.ordinal()] = 1;
        $SwitchMap$unnamed$Dispatcher$DispatchState[SocketClient.EventType.TIMEOUT.ordinal()] = 2;
    }
}
