/*
 * Immutable result carrying a status string, an integer code and an untyped data object, all fixed
 * at construction. The shorter constructors and the mask constructor all funnel into the
 * three-argument one, which defaults code to 0 and data to null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiResult {
  public static final Companion companion = new Companion(null);
  private final int code;
  private final Object data;
  private final String status;

  public final String getStatus() {
    return this.status;
  }

  public final int getCode() {
    return this.code;
  }

  public ApiResult(String status, int code, Object data) {
    this.status = status;
    this.code = code;
    this.data = data;
  }

  public ApiResult(String status) {
    this(status, 0, null);
  }

  public ApiResult(String status, int code) {
    this(status, code, null);
  }

  // Fills in defaults for the arguments whose bit is set in the mask.
  public ApiResult(String status, int code, Object data, int mask, DefaultConstructorMarker marker) {
    // Bit 2 resets code to 0 and bit 4 resets data to null, while status is always kept; for
    // example, mask 6 gives the same object as ApiResult(status).
    this(status, (mask & 2) != 0 ? 0 : code, (mask & 4) != 0 ? null : data);
  }

  public final Object getData() {
    return this.data;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
