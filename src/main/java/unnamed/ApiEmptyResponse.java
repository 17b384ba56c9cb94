package unnamed;

/**
 * Response for a successful call without a body or with HTTP 204.
 */
public final class ApiEmptyResponse<T> extends ApiResponse<T> {
  /**
   * Holds neither a body nor a code. Used for successful calls with a null body or status 204.
   */
  public ApiEmptyResponse() {
    super(null);
  }
}
