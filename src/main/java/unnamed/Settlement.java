package unnamed;

import java.io.Serializable;
import java.util.List;

/** Settlement referral reward: the referrer earns up to maximum (per currency) after value. */
public final class Settlement implements Serializable {
    private String value;
    private List<MoneyAmount> maximum;

    public final String getValue() {
        return value;
    }

    public final List<MoneyAmount> getMaximum() {
        return maximum;
    }
}
