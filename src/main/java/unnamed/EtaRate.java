/*
 * Holds an estimated fare and a rate type as boxed values, so either may be null when not
 * provided.
 */
package unnamed;

import java.io.Serializable;

public final class EtaRate implements Serializable {
    private Double etaFare;
    private Integer typeRate;

    public final Double getEtaFare() {
        return this.etaFare;
    }

    public final void setEtaFare(Double etaFare) {
        this.etaFare = etaFare;
    }

    public final Integer getTypeRate() {
        return this.typeRate;
    }

    public final void setTypeRate(Integer typeRate) {
        this.typeRate = typeRate;
    }
}
