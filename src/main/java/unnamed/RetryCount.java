/*
 * Holds one retry count, set by the constructor and not exposed by any method.
 */
package unnamed;

public final class RetryCount {
  private int retryCount;

  public RetryCount(int retryCount) {
    this.retryCount = retryCount;
  }
}
