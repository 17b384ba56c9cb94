/*
 * Returns a booking location's address text as it is.
 */
package unnamed;

public final class AddressKt {
   public static final String addressText(BookingLocation bookingLocation) {
      return bookingLocation.getAddress();
   }
}
