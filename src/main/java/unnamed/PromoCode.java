/*
 * Wraps a single promo code string that starts as null and changes only through setPromoCode.
 */
package unnamed;

import java.io.Serializable;

public final class PromoCode implements Serializable {
    private String promoCode;

    public final String getPromoCode() {
        return this.promoCode;
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
