/*
 * Serializable wrapper around one Booking; the constructor throws if book is null, and the
 * reference cannot change afterwards.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class BookItem implements Serializable {

    private final Booking book;

    public BookItem(Booking book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        this.book = book;
    }

    public final Booking getBook() {
        return this.book;
    }
}
