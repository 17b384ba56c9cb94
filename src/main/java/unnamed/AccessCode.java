/*
 * Serializable holder for a single access code string, which starts empty rather than null.
 */
package unnamed;

import java.io.Serializable;

public final class AccessCode implements Serializable {
  private String code = "";

  public final String getCode() {
    return code;
  }

  public final void setCode(String code) {
    this.code = code;
  }
}
