/*
 * Serializable event with no fields; only its type carries meaning.
 */
package unnamed;

import java.io.Serializable;

public final class CurrencyChangedEvent implements Serializable {

    public CurrencyChangedEvent() {
    }
}
