/*
 * Response with a Boolean on-shift flag that may be null when unset.
 */
package unnamed;

public final class ShiftStatus extends BaseResponse {
  private Boolean onShift;

  public final Boolean getOnShift() {
    return onShift;
  }

  public final void setOnShift(Boolean onShift) {
    this.onShift = onShift;
  }
}
