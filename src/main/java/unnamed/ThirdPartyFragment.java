/*
 * Shows a third-party page from the injected response in a WebView and returns to the caller once
 * navigation reaches a dispatch server. onViewCreated enables wide viewport and JavaScript and
 * installs a client whose onPageStarted tests each URL with isDispatchUrl. A match stops loading,
 * sets RESULT_OK with the URL and finishes the activity. A form response is rendered as inline
 * HTML, while other responses are loaded as a URL.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class ThirdPartyFragment extends AppFragment<ThirdPartyViewModel> {
  private HashMap<Integer, View> viewCache;

  /**
   * Set by the members injector or the factory. When it is null, onViewCreated sets only the title
   * and loads nothing.
   */
  @Inject
  public GCashTopUpResponse.Response thirdPartyInfo;

  private final int layoutId = 2131493180;

  @Inject
  public ThirdPartyFragment() {
  }

  @Override
  public int getLayoutId() {
    return this.layoutId;
  }

  @SuppressLint({"SetJavaScriptEnabled"})
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Turns on options-menu callbacks for this fragment.
    this.setHasOptionsMenu(true);
    String title = getString(2131690450);
    setTitle((CharSequence) title);
    if (thirdPartyInfo != null) {
      WebView wvThirdParty = (WebView) findViewById(R.id.wvThirdParty);
      WebSettings wsSetting = wvThirdParty.getSettings();
      wsSetting.setUseWideViewPort(true);
      wsSetting.setJavaScriptEnabled(true);
      WebView wvThirdParty2 = (WebView) findViewById(R.id.wvThirdParty);
      wvThirdParty2.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          // A null URL returns at once, without the default handler.
          if (url == null) {
            return;
          }
          if (isDispatchUrl(url)) {
            if (view != null) {
              // Stops loading first, so the dispatch page does not load while the activity closes.
              view.stopLoading();
            }

            final Intent newIntent = new Intent();
            newIntent.putExtra("new3rdUrl", url);
            // The result is set before finish, so it is the one delivered to the caller.
            final FragmentActivity activity = ThirdPartyFragment.this.getActivity();
            if (activity != null) {
              // The caller reads the URL from the "new3rdUrl" extra.
              activity.setResult(Activity.RESULT_OK, newIntent);
            }

            final FragmentActivity hostActivity = ThirdPartyFragment.this.getActivity();
            if (hostActivity != null) {
              hostActivity.finish();
            }
          } else {
            super.onPageStarted(view, url, favicon);
          }
        }
      });
      GCashTopUpResponse.Response info = thirdPartyInfo;

      // The comparison ignores case, so "Form" also takes the inline path, while a null type takes
      // the loadUrl path.
      if (StringsKt.equals("form", info.getType(), true)) {
        WebView formView = (WebView) findViewById(R.id.wvThirdParty);
        GCashTopUpResponse.Response formInfo = thirdPartyInfo;
        // For forms, the url field carries HTML content, which loadData renders under the UTF-8
        // HTML MIME type.
        formView.loadData(formInfo.getUrl(), "text/html; charset=utf-8", null);
      } else {
        WebView pageView = (WebView) findViewById(R.id.wvThirdParty);
        GCashTopUpResponse.Response pageInfo = thirdPartyInfo;
        pageView.loadUrl(pageInfo.getUrl());
      }
    }
  }

  // True for a non-HTML URL that points at one of the dispatch servers (the listed ones or the app's own).
  private boolean isDispatchUrl(String url) {
    CharSequence text = (CharSequence) url;
    boolean returnValue = false;
    // A URL containing the literal "<html>" (case-sensitive) always yields false.
    if (!StringsKt.contains(text, "<html>", false)) {
      // The final entry is read from the repository on every call, so a change there applies to
      // the next page start.
      String[] dispatchUrls = new String[]{"https://dispatch.vendor.example",
          "https://dispatch.beta.vendor-vn.example", "https://dispatch-sea.vendor.example",
          "https://dispatch-partner.vendor.example", "https://dispatch.lab.vendor-vn.example",
          "https://dispatcher.lab.vendor-vn.example", "http://203.0.113.10:1337",
          "http://dispatch.local.vendor-vn.example", getViewModel().getRepository().getCountry()}; // and the server the app uses
      int count = dispatchUrls.length;
      int index = 0;
      boolean contains = false;

      while (index < count) {
        String it = dispatchUrls[index];
        // Uses a case-insensitive substring test: a URL made of a listed entry followed by a path
        // matches, and so does one carrying an entry inside its query.
        if (!StringsKt.contains(text, (CharSequence) it, true)) {
          ++index;
        } else {
          contains = true;
          // Stops at the first entry that matches, so any later entries are not checked.
          break;
        }
      }

      if (contains) {
        returnValue = true;
      }

    }

    return returnValue;
  }

  @Override
  public boolean isCustomBackEnabled() {
    final FragmentActivity activity = getActivity();
    if (activity != null) {
      // Back reports RESULT_CANCELED with an empty intent before the default handling runs.
      activity.setResult(Activity.RESULT_CANCELED, new Intent());
    }

    // The base class decides whether the press is consumed. The cancel result is set either way,
    // so leaving by back reports RESULT_CANCELED.
    return super.isCustomBackEnabled();
  }

  @Override
  public View findViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }

    View view = viewCache.get(id);
    // A miss, including a cached null, looks the view up again. With no root view yet, null is
    // returned and nothing is cached.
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
    // Cached views are dropped after the base teardown, so a recreated view is never served stale
    // entries.
    clearViewCache();
  }
}
