/*
 * Response wrapping a SettlementData with transaction totals and a list of settlement summaries.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class SettlementResponse extends BaseResponse {

  private SettlementResponse.SettlementData response;

  public final SettlementResponse.SettlementData getResponse() {
    return response;
  }

  public final void setResponse(SettlementResponse.SettlementData response) {
    this.response = response;
  }

  /**
   * Inner, non-static class bound to an enclosing SettlementResponse; it declares getters but no
   * setters.
   */
  public final class SettlementData implements Serializable {

    private TransactionTotals total;

    public final TransactionTotals getTotal() {
      return total;
    }

    private List<SettlementSummary> settlement;

    public final List<SettlementSummary> getSettlement() {
      return settlement;
    }
  }
}
