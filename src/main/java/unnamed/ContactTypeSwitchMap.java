/*
 * Two lookup tables map enum ordinals to case numbers 1 to 3, filled once when the class loads;
 * any constant not assigned keeps the array default 0.
 */
package unnamed;

public final class ContactTypeSwitchMap {

  /**
   * Indexed by Banner.ActionType ordinal, e.g. PHONE maps to 1 and MAIL_TO to 3.
   */
  public static final int[] $SwitchMap$unnamed$Contact$Channel = new int[Banner.ActionType.values().length];
  public static final int[] $SwitchMap$unnamed$Contact$ContactType;

  static {
    $SwitchMap$unnamed$Contact$Channel[Banner.ActionType.PHONE.ordinal()] = 1;
    $SwitchMap$unnamed$Contact$Channel[Banner.ActionType.WEB_SITE.ordinal()] = 2;
    $SwitchMap$unnamed$Contact$Channel[Banner.ActionType.MAIL_TO.ordinal()] = 3;
    // Sized from Banner.ApplyTarget, so HOME maps to 1 and OTHER to 2.
    $SwitchMap$unnamed$Contact$ContactType = new int[Banner.ApplyTarget.values().length];
    $SwitchMap$unnamed$Contact$ContactType[Banner.ApplyTarget.HOME.ordinal()] = 1;
    $SwitchMap$unnamed$Contact$ContactType[Banner.ApplyTarget.OTHER.ordinal()] = 2;
  }
}
