/*
 * Describes one payout: a type string, a Settlement and a list of MoneyAmount entries. All three
 * start as null. setMoney stores the list it is given rather than a copy, so later changes to that
 * list show through getMoney.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class Payout implements Serializable {
    private List<MoneyAmount> money;
    private Settlement settlement;
    private String type;

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Settlement getSettlement() {
        return this.settlement;
    }

    public final void setSettlement(Settlement settlement) {
        this.settlement = settlement;
    }

    public final List<MoneyAmount> getMoney() {
        return this.money;
    }

    public final void setMoney(List<MoneyAmount> list) {
        this.money = list;
    }
}
