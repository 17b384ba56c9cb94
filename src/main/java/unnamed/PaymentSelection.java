/*
 * Response carrying one int payment type, which is 0 until set.
 */
package unnamed;

public final class PaymentSelection extends BaseResponse {
  private int paymentType;

  public final int getPaymentType() {
    return paymentType;
  }

  public final void setPaymentType(int paymentType) {
    this.paymentType = paymentType;
  }
}
