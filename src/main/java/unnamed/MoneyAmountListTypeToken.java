/*
 * Carries the generic type List<? extends MoneyAmount> for Gson parsing calls.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MoneyAmountListTypeToken extends TypeToken<List<? extends MoneyAmount>> {
    MoneyAmountListTypeToken() {
    }
}
