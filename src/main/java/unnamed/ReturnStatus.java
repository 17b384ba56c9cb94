/*
 * Serializable holder of an int return code, 0 until its setter is called.
 */
package unnamed;

import java.io.Serializable;

public final class ReturnStatus implements Serializable {
  private int returnCode;

  public final int getReturnCode() {
    return returnCode;
  }

  public final void setReturnCode$app_micabdriverRelease(int returnCode) {
    this.returnCode = returnCode;
  }
}
