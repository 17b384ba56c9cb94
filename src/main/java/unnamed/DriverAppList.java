/*
 * Response holding a list of DriverAppEntry items, each with its own list of MoneyAmount values.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class DriverAppList extends BaseResponse {

  private ArrayList<DriverAppEntry> driverApp;

  public final ArrayList<DriverAppEntry> getDriverApp() {
    return driverApp;
  }

  public final void setDriverApp(ArrayList<DriverAppEntry> driverApp) {
    this.driverApp = driverApp;
  }

  /**
   * Static nested, so entries can be created without a DriverAppList instance, unlike the inner
   * payload classes in other responses.
   */
  public static final class DriverAppEntry implements Serializable {
    private ArrayList<MoneyAmount> values;

    public final ArrayList<MoneyAmount> getValues() {
      return values;
    }

    public final void setValues(ArrayList<MoneyAmount> values) {
      this.values = values;
    }
  }
}
