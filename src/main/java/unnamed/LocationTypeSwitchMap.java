/*
 * Maps Banner.ApplyTarget ordinals to case numbers: HOME gives 1, OTHER 2, and others keep 0.
 */
package unnamed;

public final class LocationTypeSwitchMap {

  public static final int[] $SwitchMap$unnamed$Contact$ContactType = new int[Banner.ApplyTarget.values().length];

  static {
    $SwitchMap$unnamed$Contact$ContactType[Banner.ApplyTarget.HOME.ordinal()] = 1;
    $SwitchMap$unnamed$Contact$ContactType[Banner.ApplyTarget.OTHER.ordinal()] = 2;
  }
}
