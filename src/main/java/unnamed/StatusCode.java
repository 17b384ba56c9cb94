/*
 * Serializable holder of an Integer code fixed at construction; it may be null.
 */
package unnamed;

import java.io.Serializable;

public final class StatusCode implements Serializable {
  private final Integer code;

  public final Integer getCode() {
    return code;
  }

  public StatusCode(Integer code) {
    super();
    this.code = code;
  }
}
