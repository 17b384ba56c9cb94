/*
 * Pairs the driver side of a package, a Payout, with the passenger side, a PromoCode. Both start
 * as null and change only through the setters.
 */
package unnamed;

import java.io.Serializable;

public final class Participants implements Serializable {
    private Payout driver;
    private PromoCode passenger;

    public final PromoCode getPassenger() {
        return this.passenger;
    }

    public final void setPassenger(PromoCode promoCode) {
        this.passenger = promoCode;
    }

    public final Payout getDriver() {
        return this.driver;
    }

    public final void setDriver(Payout payout) {
        this.driver = payout;
    }
}
