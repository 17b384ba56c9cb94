/*
 * Error variant of ApiResponse that carries an HTTP-style status code and a message. Equality,
 * hash and text form are built from those two fields alone, so two errors with the same code and
 * the same message compare equal.
 */
package unnamed;

public final class ApiErrorResponse<T> extends ApiResponse<T> {
  private final int code;

  private final String errorMessage;

  public ApiErrorResponse(int code, String errorMessage) {
    super(null);

    this.code = code;
    this.errorMessage = errorMessage;
  }

  @Override
  public boolean equals(Object o){
    if (this != o) {
      if (o instanceof ApiErrorResponse) {
        ApiErrorResponse other = (ApiErrorResponse) o;
        if (this.code == other.code && (this.errorMessage == null ? other.errorMessage == null : this.errorMessage.equals(other.errorMessage))) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode()
  {
    int hash = Integer.hashCode(this.code);
    String str = this.errorMessage;

    // Combines the code hash with the message hash using the usual multiplier of 31, with 0 for a
    // null message, which keeps the hash consistent with equals.
    return hash * 31 + (str != null ? str.hashCode() : 0);
  }

  @Override
  public String toString()
  {
    return "ApiErrorResponse(code=" + this.code + ", errorMessage=" + this.errorMessage + ")";
  }
}
