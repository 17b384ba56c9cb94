/*
 * Event carrying one booking. The constructor throws on null before storing it, so getBook never
 * returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a single non-null Booking.
 */
public final class NewTripEvent {
    private final Booking book;

    public final Booking getBook() {
        return this.book;
    }

    public NewTripEvent(Booking book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        this.book = book;
    }
}
