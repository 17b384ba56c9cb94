/*
 * Response with two read-only boolean flags.
 */
package unnamed;

import com.google.gson.Gson;

public final class EditFlags extends BaseResponse {
  private boolean editDestination;
  private boolean pobTimer;

  /**
   * Ignores this instance: parses object.toString() with a fresh Gson into a new EditFlags, so a
   * null argument throws NullPointerException.
   */
  public final EditFlags get(Object object) {
    Object obj = (new Gson()).fromJson(object.toString(), EditFlags.class);
    return (EditFlags)obj;
  }

  public final boolean isEditDestination() {
    return editDestination;
  }

  public final boolean isPobTimer() {
    return pobTimer;
  }
}
