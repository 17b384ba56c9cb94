/*
 * Captures the generic type List<? extends String> so Gson can decode JSON string arrays.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
    StringListTypeToken() {}
}
