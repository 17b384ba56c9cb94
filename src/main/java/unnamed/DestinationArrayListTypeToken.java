/*
 * Carries the generic type ArrayList<Destination> for Gson serialization calls.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class DestinationArrayListTypeToken extends TypeToken<ArrayList<Destination>> {
    DestinationArrayListTypeToken() {
    }
}
