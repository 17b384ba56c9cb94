/*
 * Type token that keeps List<? extends MoneyAmount> at runtime so Gson builds MoneyAmount
 * elements. TopUpResponse uses it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ResponseListToken extends TypeToken<List<? extends MoneyAmount>> {
    ResponseListToken() {
    }
}
