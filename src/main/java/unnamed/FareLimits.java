/*
 * Response carrying maximum, minimum and credit-wallet MoneyAmount values, with value-based equals
 * and hashCode over all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FareLimits extends BaseResponse {
  private MoneyAmount maximum;

  private MoneyAmount minimum;
  private MoneyAmount creditWallet;

  // All three amounts take part in equality
  @Override
  public boolean equals(Object obj) {
    // Intrinsics.areEqual is null-safe, so two limits whose matching fields are both null still
    // compare equal; the instanceof check also rejects null.
    return obj instanceof FareLimits
        && Intrinsics.areEqual(this.maximum, ((FareLimits)obj).maximum)
        && Intrinsics.areEqual(this.minimum, ((FareLimits)obj).minimum)
        && Intrinsics.areEqual(this.creditWallet, ((FareLimits)obj).creditWallet);
  }

  @Override
  public int hashCode() {
    // Sums the three field hashes, using 0 for a null field; for example hashes 7, 5 and a null
    // wallet give 12. Swapping maximum and minimum keeps the hash while equals differs, which
    // hashing allows.
    int hashCode = this.maximum != null ? this.maximum.hashCode() : 0;
    hashCode += this.minimum != null ? this.minimum.hashCode() : 0;
    return hashCode + (this.creditWallet != null ? this.creditWallet.hashCode() : 0);
  }

  public final MoneyAmount getMaximum() {
    return this.maximum;
  }

  public final void setMaximum(MoneyAmount moneyAmount) {
    this.maximum = moneyAmount;
  }

  public final MoneyAmount getMinimum() {
    return this.minimum;
  }

  public final void setMinimum(MoneyAmount moneyAmount) {
    this.minimum = moneyAmount;
  }

  public final MoneyAmount getCreditWallet() {
    return this.creditWallet;
  }

  public final void setCreditWallet(MoneyAmount moneyAmount) {
    this.creditWallet = moneyAmount;
  }
}
