/*
 * isAppInstalled answers by checking the package's signature through SignatureVerifier, and
 * buildPackageIntent creates an intent restricted to one package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class PackageHelper {

  public static boolean isAppInstalled(Context context, String pkg) {
    // The answer is true only when SignatureVerifier accepts the package against these fixed
    // arguments.
    return SignatureVerifier.isSignatureValid(context, pkg, "O=Paypal", "O=Paypal", 34172764);
  }

  public static Intent buildPackageIntent(String action, String pkg) {
    return new Intent(action).setPackage(pkg);
  }
}
