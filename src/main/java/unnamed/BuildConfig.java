package unnamed;

/*   BUILD CONFIG FLAGS   */

public final class BuildConfig {
  public static final Boolean SOCKET_V2 = false;
}
