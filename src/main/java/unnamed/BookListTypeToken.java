/*
 * Captures the generic list-of-bookings type so Gson can deserialize JSON arrays.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BookListTypeToken extends TypeToken<List<? extends Booking> > {
    BookListTypeToken() {
    }
}
