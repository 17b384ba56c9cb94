/*
 * Response describing a vehicle: id, plate number, vehicle id, default flag and VehicleType, all
 * final and set once by the constructor.
 */
package unnamed;

public final class VehicleInfo extends BaseResponse {
  private final String _id;
  private final String plateNumber;
  private final String vhcId;
  private final boolean isDefault;
  private final VehicleType type;

  public final String get_id() {
    return _id;
  }

  public final String getPlateNumber() {
    return plateNumber;
  }

  public final String getVhcId() {
    return vhcId;
  }

  public final boolean isDefault() {
    return isDefault;
  }

  public final VehicleType getType() {
    return type;
  }

  /**
   * Arguments are stored as given with no null or format checks, and there are no setters to
   * change them later.
   */
  public VehicleInfo(String _id, String plateNumber, String vhcId, boolean isDefault, VehicleType type) {
    super();
    this._id = _id;
    this.plateNumber = plateNumber;
    this.vhcId = vhcId;
    this.isDefault = isDefault;
    this.type = type;
  }
}
