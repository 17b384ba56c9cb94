package unnamed;

public final class LocationTypeSwitchMap {

  /**
   * Indexed by ordinal: HOME maps to 1 and OTHER to 2. Any other constant stays 0.
   */
  public static final int[] $SwitchMap$unnamed$Contact$ContactType = new int[Contact.ContactType.values().length];

  static {
    $SwitchMap$unnamed$Contact$ContactType[Contact.ContactType.HOME.ordinal()] = 1;
    $SwitchMap$unnamed$Contact$ContactType[Contact.ContactType.OTHER.ordinal()] = 2;
  }
}
