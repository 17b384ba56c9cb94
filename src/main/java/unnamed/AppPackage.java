/*
 * Serializable record of a package id, a minimum revision string and a list of what-is-new lines.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class AppPackage implements Serializable {
  private ArrayList<String> whatIsNew;
  private String minRevSupport;
  private String packageId;

  public final ArrayList<String> getWhatIsNew() {
    return whatIsNew;
  }

  /**
   * The list is stored by reference, so later changes the caller makes to it show through
   * getWhatIsNew.
   */
  public final void setWhatIsNew(ArrayList<String> whatIsNew) {
    this.whatIsNew = whatIsNew;
  }

  public final String getMinRevSupport() {
    return minRevSupport;
  }

  public final void setMinRevSupport(String minRevSupport) {
    this.minRevSupport = minRevSupport;
  }

  public final String getPackageId() {
    return packageId;
  }

  public final void setPackageId(String packageId) {
    this.packageId = packageId;
  }
}
