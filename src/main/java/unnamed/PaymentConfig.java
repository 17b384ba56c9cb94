/*
 * Payment configuration response: card list, clearance houses, StripeKeys, zone id and a
 * cross-zone flag. getPayment picks one clearance house using CreditActivePredicate.
 */
package unnamed;

import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

public final class PaymentConfig extends BaseResponse {
  private List<CreditCard> data;
  /**
   * Starts false, though the setter accepts null as well.
   */
  private Boolean isCrossZone = false;
  private List<PaymentMethod> paymentClearanceHouses;
  private PaymentGateway.StripeKeys stripe;
  private String zoneId;

  public final Boolean isCrossZone() {
    return isCrossZone;
  }

  public final void setCrossZone(Boolean isCrossZone) {
    this.isCrossZone = isCrossZone;
  }

  public final List<CreditCard> getData() {
    return data;
  }

  public final void setData(List<CreditCard> data) {
    this.data = data;
  }

  public final List<PaymentMethod> getPaymentClearanceHouses() {
    return paymentClearanceHouses;
  }

  public final void setPaymentClearanceHouses(List<PaymentMethod> paymentClearanceHouses) {
    this.paymentClearanceHouses = paymentClearanceHouses;
  }

  public final PaymentGateway.StripeKeys getStripe() {
    return stripe;
  }

  public final void setStripe(PaymentGateway.StripeKeys stripe) {
    this.stripe = stripe;
  }

  public final String getZoneId() {
    return zoneId;
  }

  public final void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  // First active clearance house of type "credit", or null
  public final PaymentMethod getPayment() {
    // A null list gives null here before Guava's filter, which would throw on a null collection.
    if (paymentClearanceHouses == null) return null;
    // The filter is a lazy view, so isEmpty and the iterator walk the list in order and stop at
    // the first match; for [inactive credit, active cash, active credit] the third entry is
    // returned.
    Collection<PaymentMethod> filtered =
        Collections2.filter(paymentClearanceHouses, CreditActivePredicate.INSTANCE);
    return filtered != null && !filtered.isEmpty() ? filtered.iterator().next() : null;
  }
}
