/*
 * Response carrying a payment gateway method, a zone id and an inner StripeKeys holder with two
 * public keys.
 */
package unnamed;

import java.io.Serializable;

public final class PaymentGateway extends BaseResponse {

  private PaymentMethod gateway;

  private PaymentGateway.StripeKeys stripe;
  private String zoneId;

  public final String getZoneId() {
    return zoneId;
  }

  public final void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  public final PaymentMethod getGateway() {
    return gateway;
  }

  public final void setGateway(PaymentMethod gateway) {
    this.gateway = gateway;
  }

  public final PaymentGateway.StripeKeys getStripe() {
    return stripe;
  }

  public final void setStripe(PaymentGateway.StripeKeys stripe) {
    this.stripe = stripe;
  }

  /**
   * Returns null only when no StripeKeys is set; otherwise it delegates, so a missing chosen key
   * surfaces as the inner method's exception.
   */
  public final String getKey(boolean useQUp) {
    PaymentGateway.StripeKeys keys = stripe;
    return keys != null ? keys.getKey(useQUp) : (String)null;
  }

  public final class StripeKeys implements Serializable {

    private String publicKey;

    private String publicKeyQUp;

    // Throws a NullPointerException when the requested key is missing
    public final String getKey(boolean useQup) {
      String key;
      // The flag picks exactly one key with no fallback: true reads publicKeyQUp, false reads
      // publicKey, even if the other key is present.
      if (useQup) {
        key = this.publicKeyQUp;
        if (key != null) {
          return key;
        }
      } else {
        key = this.publicKey;
        if (key != null) {
          return key;
        }
      }
      throw null;
    }
  }
}
