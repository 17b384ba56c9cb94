/*
 * Pairs a numeric type with a chosen PaymentGateway, and is Serializable so it can be passed
 * between components.
 */
package unnamed;

import java.io.Serializable;

public final class GatewaySelection implements Serializable {
    /**
     * Starts at 0 rather than null, though setType accepts null.
     */
    private Integer type = 0;
    private PaymentGateway gateway;

    public final Integer getType() {
        return type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final PaymentGateway getGateway() {
        return gateway;
    }

    public final void setGateway(PaymentGateway gateway) {
        this.gateway = gateway;
    }

}
