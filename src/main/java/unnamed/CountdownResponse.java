/*
 * Response carrying one optional countdown duration, which is null when unset and has no setter
 * here.
 */
package unnamed;

public final class CountdownResponse extends BaseResponse {
    private Integer durationCountdownNoshow;

    public final Integer getDurationCountdownNoshow() {
        return this.durationCountdownNoshow;
    }
}
