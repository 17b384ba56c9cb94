package unnamed;

public final class ContactTypeSwitchMap {

  /**
   * Indexed by Channel ordinal: PHONE maps to 1, WEB_SITE to 2 and MAIL_TO to 3. Any other channel
   * reads 0.
   */
  public static final int[] $SwitchMap$unnamed$Contact$Channel = new int[Contact.Channel.values().length];
  public static final int[] $SwitchMap$unnamed$Contact$ContactType;

  static {
    $SwitchMap$unnamed$Contact$Channel[Contact.Channel.PHONE.ordinal()] = 1;
    $SwitchMap$unnamed$Contact$Channel[Contact.Channel.WEB_SITE.ordinal()] = 2;
    $SwitchMap$unnamed$Contact$Channel[Contact.Channel.MAIL_TO.ordinal()] = 3;
    // Created here so it is filled before first use.
    $SwitchMap$unnamed$Contact$ContactType = new int[Contact.ContactType.values().length];
    $SwitchMap$unnamed$Contact$ContactType[Contact.ContactType.HOME.ordinal()] = 1;
    $SwitchMap$unnamed$Contact$ContactType[Contact.ContactType.OTHER.ordinal()] = 2;
  }
}
