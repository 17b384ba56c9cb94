package unnamed

/** Bus event: the booking on screen was closed; screens showing bookings finish. */
class BookingClosedEvent
