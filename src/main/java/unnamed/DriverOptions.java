/*
 * Response of driver-side settings: six Boolean switches, two Integer options and an Arrive
 * object, each with a plain getter and setter.
 */
package unnamed;

public final class DriverOptions extends BaseResponse {
  /**
   * None of the fields has an initializer, so every one stays null until set; callers unboxing the
   * Boolean or Integer getters must check for null first.
   */
  private Boolean carHailing;
  private Boolean licensePlate;
  private Boolean standInQueue;
  private Boolean hardwareMeter;
  private Boolean format24Hour;
  private Boolean showEnterCard;
  /**
   * multipleOptions and googleAddress are Integers rather than Booleans, so they can hold more
   * than two states; the values they may take are not defined in this class.
   */
  private Integer multipleOptions;
  private Integer googleAddress;
  /**
   * Arrive is held by reference; getArrive returns the same object the setter received.
   */
  private Arrive arrive;

  public final Boolean getCarHailing() {
    return carHailing;
  }

  public final void setCarHailing(Boolean carHailing) {
    this.carHailing = carHailing;
  }

  public final Boolean getLicensePlate() {
    return licensePlate;
  }

  public final void setLicensePlate(Boolean licensePlate) {
    this.licensePlate = licensePlate;
  }

  public final Boolean getStandInQueue() {
    return standInQueue;
  }

  public final void setStandInQueue(Boolean standInQueue) {
    this.standInQueue = standInQueue;
  }

  public final Boolean getHardwareMeter() {
    return hardwareMeter;
  }

  public final void setHardwareMeter(Boolean hardwareMeter) {
    this.hardwareMeter = hardwareMeter;
  }

  public final Boolean getFormat24Hour() {
    return format24Hour;
  }

  public final void setFormat24Hour(Boolean format24Hour) {
    this.format24Hour = format24Hour;
  }

  public final Boolean getShowEnterCard() {
    return showEnterCard;
  }

  public final void setShowEnterCard(Boolean showEnterCard) {
    this.showEnterCard = showEnterCard;
  }

  public final Integer getMultipleOptions() {
    return multipleOptions;
  }

  public final void setMultipleOptions(Integer multipleOptions) {
    this.multipleOptions = multipleOptions;
  }

  public final Integer getGoogleAddress() {
    return googleAddress;
  }

  public final void setGoogleAddress(Integer googleAddress) {
    this.googleAddress = googleAddress;
  }

  public final Arrive getArrive() {
    return arrive;
  }

  public final void setArrive(Arrive arrive) {
    this.arrive = arrive;
  }
}
