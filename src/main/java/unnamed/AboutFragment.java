/*
 * Shows an About screen either as a web page in a WebView or as native text views filled from
 * string resources or contact data. onViewCreated subscribes to two LiveEvents from the view
 * model. A contact event goes through showDriverContent and a response event goes through
 * showDriverSite; both end in loadWebPage or in one of the two text renderers. The renderers
 * switch which of the WebView, the scroll container and the website line are visible, so the last
 * event handled decides what the user sees. Every view lookup goes through a per-fragment cache
 * that is emptied when the view is destroyed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ralvalix.driver.Header;
import com.mivitra.lib.ui.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

/**
 * The type argument fixes the view model type that getViewModel returns to this fragment.
 */
public final class AboutFragment extends AppFragment<AboutViewModel> {
   // Views looked up by id, kept until the view is destroyed.
   private HashMap viewCache;

   /**
    * AboutFragment_Factory builds the fragment through this no-arg constructor and injects its
    * members separately afterward.
    */
   @Inject
   public AboutFragment() {
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setHasOptionsMenu(true);
      Header header = (Header)this.findViewById(R.id.header);
      this.setHeader(header);
      // When getViewModel returns null, no observer is registered and the screen keeps its
      // laid-out state.
      AboutViewModel driverViewModel = this.getViewModel();
      if (driverViewModel != null) {
         LiveEvent<FleetInfo.About.AboutContact> driverLiveData = driverViewModel.getDriverLiveData();
         if (driverLiveData != null) {
            // Each delivered contact value, null included, is passed to showDriverContent, which
            // treats null as a request for the default content.
            driverLiveData.observe(this, new Observer() {
               @Override
               public void onChanged(Object value) {
                  this.showDriver((FleetInfo.About.AboutContact)value);
               }

               public final void showDriver(FleetInfo.About.AboutContact contact) {
                  showDriverContent(contact);
               }
            });
         }
      }

      AboutViewModel responseViewModel = this.getViewModel();
      if (responseViewModel != null) {
         LiveEvent<FleetInfo.About> responseLiveData = responseViewModel.getResponseLiveData();
         if (responseLiveData != null) {
            responseLiveData.observe(this, new Observer() {
               @Override
               public void onChanged(Object value) {
                  this.showAbout((FleetInfo.About)value);
               }

               public final void showAbout(FleetInfo.About about) {
                  // The fleet id is read when each response arrives, not when subscribing; while
                  // it is null the response is dropped and the screen is left as it is.
                  AboutViewModel viewModel = AboutFragment.this.getViewModel();
                  String fleetId;
                  if (viewModel != null) {
                     fleetId = viewModel.getFleetId();
                  } else {
                     fleetId = null;
                  }

                  if (fleetId != null) {
                     showDriverSite(about, fleetId);
                  }

               }
            });
         }
      }

   }

   /**
    * Loads the driver's URL only when the response has a driver whose content is not flagged as
    * default. A null response, a null driver or a default-content driver each fall back to
    * showDefaultContent.
    */
   @SuppressLint({"SetJavaScriptEnabled"})
   private final void showDriverSite(FleetInfo.About about, String fleetId) {
      FleetInfo.About.AboutContact driver;
      if (about != null) {
         driver = about.getDriver();
         if (driver != null && !driver.isDefaultContent()) {
            driver = about.getDriver();
            this.loadWebPage(fleetId, driver != null ? driver.getUrl() : null);
            return;
         }
      }

      this.showDefaultContent();
   }

   @Override
   public int getLayoutId() {
      return 2131492892;
   }

   /**
    * Reports whether the fragment handled a back press. It returns true only when the WebView is
    * visible and has history, after stepping back one page; otherwise false leaves back handling
    * to the caller.
    */
   @Override
   public boolean isCustomBackEnabled() {
      WebView webView = (WebView)this.findViewById(R.id.wvAbout);
      if (webView.getVisibility() == View.VISIBLE && ((WebView)this.findViewById(R.id.wvAbout)).canGoBack()) {
         ((WebView)this.findViewById(R.id.wvAbout)).goBack();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Switches the screen to web mode by showing the WebView and hiding the scroll container and
    * website line. It installs link handling, enables JavaScript and loads prefix and url joined
    * as one string. Nothing happens while the fragment has no activity.
    */
   @SuppressLint({"SetJavaScriptEnabled"})
   private final void loadWebPage(String prefix, String url) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         WebView aboutView = (WebView)this.findViewById(R.id.wvAbout);
         DialogUtilsKt.makeVisible(aboutView);
         ScrollView container = (ScrollView)this.findViewById(R.id.scContainerAbout);
         DialogUtilsKt.makeGone(container);
         TextView webSite = (TextView)this.findViewById(R.id.tvWebSite);
         DialogUtilsKt.makeGone(webSite);
         WebView clientView = (WebView)this.findViewById(R.id.wvAbout);

         // The client is installed before loadUrl, so the first page and every link followed from
         // it pass through these callbacks.
         clientView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
               DialogUtilsKt.dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
               // Returning true keeps the WebView from loading the link itself; both the tel and
               // the mailto branch return true even when starting the activity throws.
               if (link.startsWith("tel:")) {
                  try {
                     // ACTION_DIAL opens the dialer with the number filled in rather than placing
                     // the call; if starting it throws, a toast from a string resource is shown
                     // instead.
                     Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse(link));
                     AboutFragment.this.startActivity(dialIntent);
                  } catch (Throwable error) {
                     DialogUtilsKt.showToastRes(activity, 2131689783, true);
                  }

                  return true;
               } else {
                  if (link.startsWith("mailto:")) {
                     try {
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{link.replace("mailto:", "")});
                        // A chooser lets the user pick the app that sends the message; any
                        // exception while starting it is caught and ignored.
                        AboutFragment.this.startActivity(Intent.createChooser(sendIntent, "Send email"));
                     } catch (Throwable error) {
                     }

                     return true;
                  } else {
                     // Any other link gets the default WebViewClient handling.
                     return super.shouldOverrideUrlLoading(view, link);
                  }
               }
            }
         });
         WebView settingsView = (WebView)this.findViewById(R.id.wvAbout);

         WebSettings settings = settingsView.getSettings();
         settings.setJavaScriptEnabled(true);
         WebView loadView = (WebView)this.findViewById(R.id.wvAbout);

         // The two parts are concatenated with no separator, so prefix "p/" and url "q" load
         // "p/q".
         loadView.loadUrl(prefix + url);
      }

   }

   /**
    * Renders native text from string resources. It hides the WebView, shows the container and
    * website line and sets the version label. It then builds the email, phone, terms and website
    * lines as HTML with tappable links. The whole method is skipped while the fragment has no
    * activity, since the color lookup needs it as a Context.
    */
   private final void showDefaultContent() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         WebView aboutView = (WebView)this.findViewById(R.id.wvAbout);
         DialogUtilsKt.makeGone(aboutView);
         ScrollView container = (ScrollView)this.findViewById(R.id.scContainerAbout);
         DialogUtilsKt.makeVisible(container);
         TextView versionView = (TextView)this.findViewById(R.id.tvWebSite);
         DialogUtilsKt.makeVisible(versionView);
         String versionText = this.getString(2131689583);
         // The version label is the resource string followed by a fixed build suffix.
         versionText = versionText + " 4.6.4404 (R71510)";
         versionView = (TextView)this.findViewById(R.id.tvVersion);
         versionView.setText(versionText);
         // The color is passed into the HTML as a decimal ARGB int. An opaque color has its top
         // bit set, so opaque black, for example, arrives as -16777216.
         int color = ContextCompat.getColor((Context)activity, 2131099794);
         String emailSupport = this.getString(2131689805);
         String phoneSupport = this.getString(2131690291);
         String appWebsite = this.getString(2131689584);
         // The address is passed twice, filling two placeholders of the format string along with
         // the color.
         String emailText = this.getString(2131689579, String.valueOf(color), emailSupport, emailSupport);
         String phoneText = this.getString(2131690290, String.valueOf(color), phoneSupport, phoneSupport);
         TextView textView = (TextView)this.findViewById(R.id.tvReadTerm);
         // Both link targets are fixed strings; the LinkMovementMethod set on the following lines
         // is what makes links in the Spanned text respond to taps.
         textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690442, "com.sampledriverapp.driver.terms:", "com.sampledriverapp.driver.privacy:"), HtmlCompat.FROM_HTML_MODE_COMPACT));
         textView = (TextView)this.findViewById(R.id.tvReadTerm);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         boolean noPhone;
         // An empty support phone resource selects the email-only format; otherwise the format
         // that takes both the email and the phone text is used.
         if (phoneSupport.length() == 0) {
            noPhone = true;
         } else {
            noPhone = false;
         }

         if (noPhone) {
            textView = (TextView)this.findViewById(R.id.tvIfYou);
            textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690418, emailText), HtmlCompat.FROM_HTML_MODE_COMPACT));
         } else {
            textView = (TextView)this.findViewById(R.id.tvIfYou);
            textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690419, emailText, phoneText), HtmlCompat.FROM_HTML_MODE_COMPACT));
         }

         textView = (TextView)this.findViewById(R.id.tvIfYou);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView = (TextView)this.findViewById(R.id.tvWebSite);
         textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690515, appWebsite, appWebsite), HtmlCompat.FROM_HTML_MODE_COMPACT));
         textView = (TextView)this.findViewById(R.id.tvWebSite);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
      }

   }

   /**
    * Lays out the same screen as showDefaultContent, but the email address, website and phone
    * numbers come from the arguments instead of string resources. A null or empty phone list
    * produces the email-only contact line.
    */
   private final void showCustomContent(String email, String site, ArrayList<String> phones) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         WebView aboutView = (WebView)this.findViewById(R.id.wvAbout);
         DialogUtilsKt.makeGone(aboutView);
         ScrollView container = (ScrollView)this.findViewById(R.id.scContainerAbout);
         DialogUtilsKt.makeVisible(container);
         TextView versionView = (TextView)this.findViewById(R.id.tvWebSite);
         DialogUtilsKt.makeVisible(versionView);
         String versionText = this.getString(2131689583);
         versionText = versionText + " 4.6.4404 (R71510)";
         versionView = (TextView)this.findViewById(R.id.tvVersion);
         versionView.setText(versionText);
         int color = ContextCompat.getColor((Context)activity, 2131099794);
         String emailText = this.getString(2131689579, String.valueOf(color), email, email);
         // Phone links joined with "; ".
         final StringBuilder out = new StringBuilder();
         if (phones != null && !phones.isEmpty()) {
            int size = phones.size();
            // withIndex pairs each phone with its position, so the separator can be left off after
            // the last entry.
            Iterator iterator = CollectionsKt.withIndex(phones).iterator();

            while(iterator.hasNext()) {
               IndexedValue item = (IndexedValue)iterator.next();
               int index = item.getIndex();
               String phone = (String)item.getValue();
               out.append(this.getString(2131690290, String.valueOf(color), phone, phone));
               // With three phones, indexes 0 and 1 are followed by "; " and index 2 is not,
               // giving link0; link1; link2.
               if (index < size - 1) {
                  out.append("; ");
               }
            }
         }

         TextView textView = (TextView)this.findViewById(R.id.tvReadTerm);
         textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690442, "com.sampledriverapp.driver.terms:", "com.sampledriverapp.driver.privacy:"), HtmlCompat.FROM_HTML_MODE_COMPACT));
         textView = (TextView)this.findViewById(R.id.tvReadTerm);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         boolean noPhone;
         // The check is on the built text rather than the list, so a null list and an empty list
         // take the same email-only branch.
         if (out.length() == 0) {
            noPhone = true;
         } else {
            noPhone = false;
         }

         if (noPhone) {
            textView = (TextView)this.findViewById(R.id.tvIfYou);
            textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690418, emailText), HtmlCompat.FROM_HTML_MODE_COMPACT));
         } else {
            textView = (TextView)this.findViewById(R.id.tvIfYou);
            textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690419, emailText, out.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT));
         }

         textView = (TextView)this.findViewById(R.id.tvIfYou);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView = (TextView)this.findViewById(R.id.tvWebSite);
         textView.setText((CharSequence)HtmlCompat.fromHtml(this.getString(2131690515, site, site), HtmlCompat.FROM_HTML_MODE_COMPACT));
         versionView = (TextView)this.findViewById(R.id.tvWebSite);
         versionView.setMovementMethod(LinkMovementMethod.getInstance());
      }

   }

   /**
    * Chooses the rendering from the contact's contentFrom value. "customized" renders the
    * contact's own email, site and phones, and "html" loads the contact's HTML URL in the WebView.
    * A null contact, a null contentFrom or any other value shows the default content.
    */
   private final void showDriverContent(FleetInfo.About.AboutContact contact) {
      if (contact == null) {
         this.showDefaultContent();
      } else {
         String contentFrom = contact.getContentFrom();
         TextView webSite;
         if (contentFrom != null) {
            // The string switch compares hash codes first and then confirms with equals, so text
            // that only shares a hash code with a case still reaches the default path below.
            switch(contentFrom.hashCode()) {
            case -1581056895:
               if (contentFrom.equals("customized")) {
                  webSite = (TextView)this.findViewById(R.id.tvWebSite);
                  DialogUtilsKt.makeVisible(webSite);
                  ScrollView container = (ScrollView)this.findViewById(R.id.scContainerAbout);
                  DialogUtilsKt.makeVisible(container);
                  String email = contact.getEmail();
                  String site = contact.getSite();
                  ArrayList<String> phones = null;
                  // Phones are passed only when phone display is enabled; otherwise null makes
                  // showCustomContent use the email-only line.
                  if (contact.getEnablePhone()) {
                     phones = contact.getPhone();
                  }

                  this.showCustomContent(email, site, phones);
                  return;
               }
               break;
            case 3213227:
               if (contentFrom.equals("html")) {
                  AboutViewModel viewModel = this.getViewModel();

                  // The image server URL is the URL prefix, as in showDriverSite.
                  this.loadWebPage(viewModel.getFleetId(), contact.getHtmlUrl());
                  return;
               }
               break;
            }
         }

         webSite = (TextView)this.findViewById(R.id.tvWebSite);
         DialogUtilsKt.makeVisible(webSite);
         ScrollView container = (ScrollView)this.findViewById(R.id.scContainerAbout);
         DialogUtilsKt.makeVisible(container);
         this.showDefaultContent();
      }

   }

   /**
    * Returns the view with the given id under the fragment's root and memoizes hits in viewCache.
    * While getView is null, before the view exists or after it is gone, the method returns null
    * and caches nothing. A null lookup result is stored, but it reads the same as a missing entry,
    * so the next call searches the hierarchy again.
    */
   @Override
   public View findViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         result = root.findViewById(id);
         this.viewCache.put(id, result);
      }

      return result;
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptying the cache after the view is torn down keeps a recreated view from being served
      // views of the old hierarchy.
      this.clearViewCache();
   }
}
