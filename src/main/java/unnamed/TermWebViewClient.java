/*
 * Dismisses the progress dialog when any page finishes loading, then runs the default
 * WebViewClient handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TermWebViewClient extends WebViewClient {
  TermWebViewClient() {
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    DialogUtilsKt.dismissDialog();
    super.onPageFinished(view, url);
  }
}
