package unnamed;

/** Which map services answer: Google's or the fleet's local server (MapProvider's useCustomServer). */
public final class ProviderManager {
    private ProviderManager() {
    }

    public enum ProviderType {
        GOOGLE,
        LOCAL
    }
}
