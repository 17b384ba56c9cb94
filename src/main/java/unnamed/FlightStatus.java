/*
 * Response with three string fields, event code, long description and airline, using the same
 * names as FlightEvent's fields plus FlightInfo's airline.
 */
package unnamed;

public final class FlightStatus extends BaseResponse {
  private String eventcode;
  private String long_desc;
  private String airline;

  public final String getEventcode() {
    return eventcode;
  }

  public final void setEventcode(String eventcode) {
    this.eventcode = eventcode;
  }

  public final String getLong_desc() {
    return long_desc;
  }

  public final void setLong_desc(String long_desc) {
    this.long_desc = long_desc;
  }

  public final String getAirline() {
    return airline;
  }

  public final void setAirline(String airline) {
    this.airline = airline;
  }
}
