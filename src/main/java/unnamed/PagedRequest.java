/*
 * Extends BaseResponse and adds a limit held as text and a start flag that defaults to false.
 */
package unnamed;

public final class PagedRequest extends BaseResponse {
    private String limit;
    private boolean start;

    public final boolean getStart() {
        return this.start;
    }

    public final void setStart(boolean start) {
        this.start = start;
    }

    public final String getLimit() {
        return this.limit;
    }

    public final void setLimit(String limit) {
        this.limit = limit;
    }
}
