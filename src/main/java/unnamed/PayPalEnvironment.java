/*
 * Maps an environment name to a PayPal API base URL, with a predicate for each of "live",
 * "sandbox" and "mock".
 */
package unnamed;

public class PayPalEnvironment {

  public static boolean isMock(String environment) {
    // Calls equals on the argument, so a null environment throws NullPointerException.
    return environment.equals("mock");
  }

  public static boolean isSandbox(String environment) {
    return environment.equals("sandbox");
  }

  public static boolean isLive(String environment) {
    return environment.equals("live");
  }

  /** Retrieves the PayPal API base URL for a given environment name */
  public static String getBaseUrl(String gatewayUrl) {
    if (isLive(gatewayUrl)) {
      return "https://api-m.paypal.com/v1/";
    } else if (isSandbox(gatewayUrl)) {
      return "https://api-m.sandbox.paypal.com/v1/";
    } else if (isMock(gatewayUrl)) {
      // "mock" yields null, so callers must handle a missing base URL.
      return null;
    }
    // Any other text, such as a custom gateway URL, is returned unchanged as the base URL.
    return gatewayUrl;
  }
}
