/*
 * Serializable deposit settings: a zone currency ISO string, a Boolean code flag and a
 * CurrencyLimits object with per-currency value and minimum lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class DepositInfo implements Serializable {
  private String zoneCurrencyISO;

  private DepositInfo.CurrencyLimits driverDeposit;

  /**
   * Boxed flag that starts false, but the setter also accepts null, so readers should not unbox it
   * blindly.
   */
  private Boolean code = false;

  public final Boolean getCode() {
    return code;
  }

  public final void setCode(Boolean code) {
    this.code = code;
  }

  public final String getZoneCurrencyISO() {
    return zoneCurrencyISO;
  }

  public final void setZoneCurrencyISO(String zoneCurrencyISO) {
    this.zoneCurrencyISO = zoneCurrencyISO;
  }

  public final CurrencyLimits getDriverDeposit() {
    return driverDeposit;
  }

  public final void setDriverDeposit(CurrencyLimits driverDeposit) {
    this.driverDeposit = driverDeposit;
  }

  /**
   * Inner, non-static class tied to an enclosing DepositInfo; its two lists have getters but no
   * setters here.
   */
  public final class CurrencyLimits implements Serializable {
    private List<MoneyAmount> valueByCurrencies;
    private List<MoneyAmount> minimumByCurrencies;

    public final List<MoneyAmount> getValueByCurrencies() {
      return valueByCurrencies;
    }

    public final List<MoneyAmount> getMinimumByCurrencies() {
      return minimumByCurrencies;
    }
  }
}
