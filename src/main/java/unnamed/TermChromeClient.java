/*
 * A WebChromeClient with no overrides, so the term WebView gets the default chrome behaviour.
 */
package unnamed;

import android.webkit.WebChromeClient;

final class TermChromeClient extends WebChromeClient {
  TermChromeClient() {
  }
}
