/*
 * Shows a legal or sign-up page chosen by the scheme of the host activity's intent. onViewCreated
 * sets up the single WebView's clients, JavaScript and DOM storage. It then loads a terms or
 * privacy URL with a progress dialog, or opens the sign-up URL in a Custom Tab and finishes the
 * activity. A back press first steps back through the WebView history, and views are looked up
 * through a cache cleared when the view is destroyed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import javax.inject.Inject;

public final class TermFragment extends AppFragment<TermViewModel> {
  /**
   * Maps view ids to views found under the fragment's root. It is created on the first lookup and
   * emptied in onDestroyView.
   */
  private HashMap<Integer, View> viewCache;

  private final int layoutId = 2131493177;

  @Inject
  public TermFragment() {
  }

  @Override
  public int getLayoutId() {
    return this.layoutId;
  }

  @SuppressLint({"SetJavaScriptEnabled"})
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final FragmentActivity host = getActivity();
    // Without a host or an intent there is nothing to choose a page from, so the WebView is left
    // unconfigured.
    if (host == null) {
      return;
    }
    final Intent intent = host.getIntent();
    if (intent == null) {
      return;
    }
    WebView wvTerm = (WebView) findViewById(R.id.wvTerm);
    wvTerm.setWebChromeClient(new TermChromeClient());
    WebView wvTerm2 = (WebView) findViewById(R.id.wvTerm);
    // This client's onPageFinished dismisses the progress dialog that the branches below show
    // before loading.
    wvTerm2.setWebViewClient(new TermWebViewClient());
    WebView wvTerm3 = (WebView) findViewById(R.id.wvTerm);
    WebSettings webSettings = wvTerm3.getSettings();
    webSettings.setJavaScriptEnabled(true);
    WebView wvTerm4 = (WebView) findViewById(R.id.wvTerm);
    WebSettings webSettings1 = wvTerm4.getSettings();
    webSettings1.setDomStorageEnabled(true);
    TermViewModel termViewModel = this.getViewModel();
    FleetInfo.About about = termViewModel.getAbout();
    // driver is null when the repository has no about data; the terms and privacy branches then
    // both use the built-in string URL.
    final FleetInfo.About.AboutContact driver = about != null ? about.getDriver() : null;
    // The intent scheme selects terms of use or sign-up; anything else shows the privacy policy.
    String currentAction = intent.getScheme();
    if ("com.example.driver.terms".equals(currentAction)) {
      String title = getString(2131690416);
      setTitle(title);
      String url;
      // Only a contentFrom of exactly "customized" selects the fleet's own URL. For example,
      // "customized" with a null termOfUse gives a null url, and the activity finishes.
      if (driver != null && "customized".equals(driver.getContentFrom())) {
        url = driver.getTermOfUse();
      } else {
        url = getString(2131690166);
      }
      if (url != null && url.length() != 0) {
        // The progress dialog goes up before loadUrl, so it is showing before the page client can
        // dismiss it.
        FragmentActivity hostActivityTerm = getActivity();
        if (hostActivityTerm != null) {
          DialogUtilsKt.showProgress(hostActivityTerm);
        }
        ((WebView) findViewById(R.id.wvTerm)).loadUrl(url);
        return;
      }
      // A null or empty terms URL ends the screen instead of loading anything.
      FragmentActivity hostActivity = getActivity();
      if (hostActivity != null) {
        hostActivity.finish();
      }
      return;
    } else if ("com.example.driver.sign".equals(currentAction)) {
      String title = getString(2131690387);
      setTitle(title);
      TermViewModel termViewModel1 = this.getViewModel();
      String signUpUrl = termViewModel1.getSignUpUrl();
      if (signUpUrl != null && signUpUrl.length() != 0) {
        // Sign-up opens in a Custom Tab with its title hidden. The activity finishes whether or
        // not a URL existed.
        CustomTabsIntent.Builder tabsIntent = new CustomTabsIntent.Builder();
        tabsIntent.setShowTitle(false);
        CustomTabsIntent launcher = tabsIntent.build();
        launcher.launchUrl(this.getActivity(), Uri.parse(signUpUrl));
      }
      FragmentActivity hostActivity = getActivity();
      if (hostActivity != null) {
        hostActivity.finish();
      }
      return;
    }
    // Any other scheme, including null, takes the privacy-policy path, which follows the same
    // rules as the terms branch.
    String title = getString(2131690301);
    setTitle(title);
    String url;
    if (driver != null && "customized".equals(driver.getContentFrom())) {
      url = driver.getPolicy();
    } else {
      url = getString(2131690165);
    }
    if (url != null && url.length() != 0) {
      FragmentActivity hostActivity = getActivity();
      if (hostActivity != null) {
        DialogUtilsKt.showProgress(hostActivity);
      }
      ((WebView) findViewById(R.id.wvTerm)).loadUrl(url);
    } else {
      FragmentActivity hostActivity = getActivity();
      if (hostActivity != null) {
        hostActivity.finish();
      }
    }
  }

  @Override
  public boolean isCustomBackEnabled() {
    // Returning true marks the back press as handled by going back one WebView page; false leaves
    // it to the default handling.
    if (((WebView) findViewById(R.id.wvTerm)).canGoBack()) {
      WebView wvTerm = (WebView) findViewById(R.id.wvTerm);
      wvTerm.goBack();
      return true;
    }
    return false;
  }

  @Override
  public View findViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }

    View view = viewCache.get(id);
    // A miss, including a cached null, repeats the lookup. Before the view exists, getView is
    // null, so nothing is cached and null is returned.
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing after the base teardown keeps views of the destroyed hierarchy from being returned
    // once the view is recreated.
    clearViewCache();
  }
}
