/*
 * Shows a guide to the device's location settings. On creation it labels the current location mode
 * and shows or hides the settings controls by the view model's pending count. It prints the OS
 * version and registers two click handlers through setOnClickListenerDebounced. One handler opens
 * the system location settings screen; the other loads a web guide into the embedded WebView and
 * swaps it in for the advice scroll view, and isCustomBackEnabled undoes that swap on back. Every
 * view lookup goes through a per-fragment cache that onDestroyView empties.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ralvalix.driver.Header;
import com.mivitra.lib.ui.NestedScrollView;
import com.mivitra.mapprovider.utils.LocationUtils;

import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationSettingsGuideFragment extends AppFragment<LocationSettingsPresenter> {
    /**
     * Maps view IDs to views found in the current view hierarchy. It is created on the first
     * lookup and emptied in onDestroyView, so views from a destroyed hierarchy are not handed out
     * again.
     */
    private HashMap viewCache;

    @Inject
    public LocationSettingsGuideFragment() {
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Asks for this fragment to take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
        Header header = (Header) findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(header, "header");
        setHeader(header);
        // getContext is null once the fragment is detached; throwNpe then stops the method with
        // NullPointerException instead of reading the location mode.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // Only modes 1 and 3 change tv_mode's text, each to its own string resource; any other
        // mode leaves whatever text the layout gives.
        int locationMode = LocationUtils.getLocationMode(context);
        if (locationMode != 1) {
            if (locationMode == 3) {
                TextView textView = (TextView) findViewById(R.id.tv_mode);
                textView.setText(2131690120);
            }
        } else {
            TextView textView2 = (TextView) findViewById(R.id.tv_mode);
            textView2.setText(2131690130);
        }
        // A missing view model throws NullPointerException, and the cast below assumes the view
        // model is a LocationSettingsPresenter.
        AppViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        int pendingCount = ((LocationSettingsPresenter) viewModel).getPendingCount();
        // A pending count of 1 or 3 hides the description, link and settings button; every other
        // value, including 0, makes all three visible.
        if (pendingCount == 1 || pendingCount == 3) {
            TextView textView3 = (TextView) findViewById(R.id.tv_description);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_description");
            DialogUtilsKt.makeGone(textView3);
            TextView textView4 = (TextView) findViewById(R.id.tv_link);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_link");
            DialogUtilsKt.makeGone(textView4);
            Button button = (Button) findViewById(R.id.btn_setting);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_setting");
            DialogUtilsKt.makeGone(button);
        } else {
            TextView textView5 = (TextView) findViewById(R.id.tv_description);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_description");
            DialogUtilsKt.makeVisible(textView5);
            TextView textView6 = (TextView) findViewById(R.id.tv_link);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "tv_link");
            DialogUtilsKt.makeVisible(textView6);
            Button button2 = (Button) findViewById(R.id.btn_setting);
            Intrinsics.checkExpressionValueIsNotNull(button2, "btn_setting");
            DialogUtilsKt.makeVisible(button2);
        }
        TextView textView7 = (TextView) findViewById(R.id.tv_android_version);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "tv_android_version");
        // The format string gets the OS version from DeviceInfo as its single argument.
        textView7.setText(getString(2131689578, DeviceInfo.INSTANCE.getOsVersion()));
        Button button3 = (Button) findViewById(R.id.btn_setting);
        Intrinsics.checkExpressionValueIsNotNull(button3, "btn_setting");
        // Click handler for the settings button that starts the system location source settings
        // activity. Any Throwable, such as ActivityNotFoundException when no app handles the
        // intent, is caught so the click cannot crash the fragment.
        final class OpenLocationSettingsAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Function1 bridge: casts the argument to View, runs the typed handler and returns
                // Unit as the lambda's result.
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                try {
                    LocationSettingsGuideFragment.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } catch (Throwable e) {
                    // No screen could be opened; the guide stays as it is
                }
            }

            OpenLocationSettingsAction() {
                // Passes arity 1 to Lambda, matching the single View argument.
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(button3, new OpenLocationSettingsAction());
        TextView textView8 = (TextView) findViewById(R.id.tv_link);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "tv_link");
        // Click handler for the link that sets up the WebView, loads the guide page chosen by SDK
        // level, then shows the WebView and hides the advice scroll view, the state that
        // isCustomBackEnabled reverses.
        final class ShowGuideAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WebView webView = (WebView) LocationSettingsGuideFragment.this.findViewById(R.id.view_web);
                Intrinsics.checkExpressionValueIsNotNull(webView, "view_web");
                WebSettings settings = webView.getSettings();
                Intrinsics.checkExpressionValueIsNotNull(settings, "view_web.settings");
                // Wide viewport and JavaScript are set before loadUrl so the page loads with both
                // in effect.
                settings.setUseWideViewPort(true);
                WebView webView1 = (WebView) LocationSettingsGuideFragment.this.findViewById(R.id.view_web);
                Intrinsics.checkExpressionValueIsNotNull(webView1, "view_web");
                WebSettings settings1 = webView1.getSettings();
                Intrinsics.checkExpressionValueIsNotNull(settings1, "view_web.settings");
                settings1.setJavaScriptEnabled(true);
                // Android 9 (API 28) and later get their own guide page
                String url = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? "https://docs.example/guide/LocationSettingGuide_Android_9.0.html"
                        : "https://docs.example/guide/LocationSettingGuide_Android_4.4.html";
                ((WebView) LocationSettingsGuideFragment.this.findViewById(R.id.view_web)).loadUrl(url);
                WebView webView2 = (WebView) LocationSettingsGuideFragment.this.findViewById(R.id.view_web);
                Intrinsics.checkExpressionValueIsNotNull(webView2, "view_web");
                // The WebView is shown only after loadUrl is issued, and the advice view is hidden
                // so just one of the two panes is visible.
                DialogUtilsKt.makeVisible(webView2);
                NestedScrollView nestedScrollView = (NestedScrollView) LocationSettingsGuideFragment.this.findViewById(R.id.view_advice);
                Intrinsics.checkExpressionValueIsNotNull(nestedScrollView, "view_advice");
                DialogUtilsKt.makeGone(nestedScrollView);
            }

            ShowGuideAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView8, new ShowGuideAction());
    }

    /**
     * When the guide WebView is visible, hides it, shows the advice view again and returns true to
     * mark the back press as handled here. Otherwise it returns false and changes nothing.
     */
    @Override
    public boolean isCustomBackEnabled() {
        WebView webView = (WebView) findViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view_web");
        if (webView.getVisibility() != View.VISIBLE) {
            return false;
        }
        WebView webView2 = (WebView) findViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(webView2, "view_web");
        DialogUtilsKt.makeGone(webView2);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.view_advice);
        Intrinsics.checkExpressionValueIsNotNull(nestedScrollView, "view_advice");
        DialogUtilsKt.makeVisible(nestedScrollView);
        return true;
    }

    /**
     * Returns the view with this ID from the cache, looking it up in the fragment's view on a
     * miss. With no fragment view yet it returns null and caches nothing. A lookup that finds
     * nothing stores null, and because a null hit counts as a miss, that ID is searched again on
     * the next call.
     */
    @Override
    public <T extends View> T findViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return (T) view;
    }

    @Override
    public int getLayoutId() {
        return 2131493024;
    }

    /**
     * Empties the cache but keeps the map, so later lookups refill it from the current view.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is destroyed so the next onViewCreated finds views
        // in the new hierarchy.
        super.onDestroyView();
        clearViewCache();
    }
}
