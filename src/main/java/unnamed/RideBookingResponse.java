/*
 * Response exposing a RideBooking through a getter; no setter is declared.
 */
package unnamed;

public final class RideBookingResponse extends BaseResponse {
  private RideBooking response;

  public final RideBooking getResponse() {
    return response;
  }
}
