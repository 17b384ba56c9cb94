/*
 * Wraps an EarningSummary payload read-only; nothing here ever assigns response.
 */
package unnamed;

public final class EarningSummaryResponse extends BaseResponse {
    private EarningSummary response;

    public final EarningSummary getResponse() {
        return this.response;
    }
}
