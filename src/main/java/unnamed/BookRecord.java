/*
 * Holds one Booking as a serializable value; checkNotNullParameter rejects a null book when the
 * object is built.
 */
package unnamed;

import java.io.Serializable;

public final class BookRecord implements Serializable {

    private final Booking book;

    public BookRecord(Booking book) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(book, "book");
        this.book = book;
    }

    public final Booking getBook() {
        return this.book;
    }
}
