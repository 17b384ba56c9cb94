/*
 * Reply carrying one tokenMapProvider string, which stays null until it is set or filled from
 * JSON.
 */
package unnamed;

public final class TokenMapConfig extends BaseResponse {
    private String tokenMapProvider;

    public final String getTokenMapProvider() {
        return this.tokenMapProvider;
    }

    public final void setTokenMapProvider(String tokenMapProvider) {
        this.tokenMapProvider = tokenMapProvider;
    }
}
