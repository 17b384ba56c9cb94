package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a single non-null Booking.
 */
public final class BookItem2 {
    private final Booking book;

    public final Booking getBook() {
        return this.book;
    }

    public BookItem2(Booking book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        this.book = book;
    }
}
