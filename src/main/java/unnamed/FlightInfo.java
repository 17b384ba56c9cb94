/*
 * Response describing one flight: airline, terminals and gates at origin and destination, several
 * Long times, and a history list of FlightEvent entries. Each FlightEvent carries an event code, a
 * long description and a FlightTimes object with the filed arrival time. The two nested classes
 * are static, so they can be built on their own, and every type here is a plain holder with
 * getters and setters and no checks.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class FlightInfo extends BaseResponse {
  private String airline;
  /**
   * The setter stores the caller's list itself, so changes made to it later show through
   * getHistories.
   */
  private ArrayList<FlightInfo.FlightEvent> histories;
  /**
   * The time fields are boxed Longs, so each may be null when absent; their unit and epoch are not
   * set by this class.
   */
  private Long actualdeparturetime;
  private Long estimatedarrivaltime;
  private String terminal_orig;
  private String gate_orig;
  private String terminal_dest;
  private String gate_dest;
  private Long filed_departuretime;

  public final String getAirline() {
    return airline;
  }

  public final void setAirline(String airline) {
    this.airline = airline;
  }

  public final ArrayList<FlightInfo.FlightEvent> getHistories() {
    return histories;
  }

  public final void setHistories(ArrayList<FlightInfo.FlightEvent> histories) {
    this.histories = histories;
  }

  public final Long getActualdeparturetime() {
    return actualdeparturetime;
  }

  public final void setActualdeparturetime(Long actualdeparturetime) {
    this.actualdeparturetime = actualdeparturetime;
  }

  public final Long getEstimatedarrivaltime() {
    return estimatedarrivaltime;
  }

  public final void setEstimatedarrivaltime(Long estimatedarrivaltime) {
    this.estimatedarrivaltime = estimatedarrivaltime;
  }

  public final String getTerminal_orig() {
    return terminal_orig;
  }

  public final void setTerminal_orig(String terminal_orig) {
    this.terminal_orig = terminal_orig;
  }

  public final String getGate_orig() {
    return gate_orig;
  }

  public final void setGate_orig(String gate_orig) {
    this.gate_orig = gate_orig;
  }

  public final String getTerminal_dest() {
    return terminal_dest;
  }

  public final void setTerminal_dest(String terminal_dest) {
    this.terminal_dest = terminal_dest;
  }

  public final String getGate_dest() {
    return gate_dest;
  }

  public final void setGate_dest(String gate_dest) {
    this.gate_dest = gate_dest;
  }

  public final Long getFiled_departuretime() {
    return filed_departuretime;
  }

  public final void setFiled_departuretime(Long filed_departuretime) {
    this.filed_departuretime = filed_departuretime;
  }

  /**
   * Holds only the filed arrival time, which is not a field of FlightInfo itself; the departure
   * and estimated arrival times sit on the outer class.
   */
  public static final class FlightTimes implements Serializable {
    private Long filed_arrivaltime;

    public final Long getFiled_arrivaltime() {
      return filed_arrivaltime;
    }

    public final void setFiled_arrivaltime(Long filed_arrivaltime) {
      this.filed_arrivaltime = filed_arrivaltime;
    }
  }

  /**
   * One entry of the histories list; the same eventcode and long_desc names also appear on
   * FlightStatus.
   */
  public static final class FlightEvent implements Serializable {
    private String long_desc;
    private String eventcode;
    private FlightInfo.FlightTimes flight;

    public final String getLong_desc() {
      return long_desc;
    }

    public final void setLong_desc(String long_desc) {
      this.long_desc = long_desc;
    }

    public final String getEventcode() {
      return eventcode;
    }

    public final void setEventcode(String eventcode) {
      this.eventcode = eventcode;
    }

    public final FlightTimes getFlight() {
      return flight;
    }

    public final void setFlight(FlightTimes flight) {
      this.flight = flight;
    }
  }
}
