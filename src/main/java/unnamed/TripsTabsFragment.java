/*
 * Hosts the driver's trips screen as one to three tabs over a pager. onViewCreated reads three
 * flags from the view model, starts observing bookings and builds the pager; the flags decide how
 * many pages TripsPagerAdapter reports and which fragment sits on the second page. setupViewPager
 * runs again when an EmptyPlaceholder event arrives, so it removes the listeners it added before
 * adding new ones. Views are looked up through an id-keyed cache that onDestroyView empties, and
 * the bookings observer can switch to the second tab once when nothing is booked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivitra.lib.ui.ViewPager;
import com.squareup.otto.Subscribe;

import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class TripsTabsFragment extends AppFragment<DriverViewModel> {
    /**
     * Badge image inside the first tab's custom title; null until setupViewPager runs, which
     * hideBadge and showBadge both tolerate.
     */
    private ImageView badgeView;
    /**
     * hasMarket, hasIntercity and nearbyEnabled are read live by TripsPagerAdapter and
     * setupViewPager to pick the page count, the page fragments and the titles.
     */
    private boolean hasMarket;
    private boolean hasIntercity;
    private boolean nearbyEnabled;
    /**
     * Maps a view id to the View found under the current root; created on first lookup and emptied
     * in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Starts true for each fragment instance and is cleared after the first automatic switch to
     * page 1; recreating the view does not reset it.
     */
    private boolean autoSelectPending = true;
    /**
     * Kept so a later setupViewPager call can remove the listener it added earlier instead of
     * stacking a second one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener tabsPageListener;

    @Inject
    public TripsTabsFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // hasMarket needs a non-null vehicle whose hashCode is not zero; onTripsRefreshed
        // recomputes it the same way.
        hasMarket = (getViewModel().getVehicle() != null && (getViewModel().getVehicle().hashCode() != 0));
        hasIntercity = getViewModel().hasVehicleType();
        nearbyEnabled =  getViewModel().isMarketplaceEnabled();

        // Observed with the view lifecycle owner, so LiveData drops this observer when the view is
        // destroyed, not only when the fragment is.
        getViewModel().getBookingsEvent().observe(getViewLifecycleOwner(), new TripsChangeObserver<ReservationTrips>(this));
        // Must come after the three flags are set, since the adapter reads them to size and fill
        // the pager.
        setupViewPager();
        ImageView filterButton = (ImageView) findViewById(R.id.btn_filter);
        Intrinsics.checkExpressionValueIsNotNull(filterButton, "btn_filter");
        final class FilterClickAction extends Lambda implements Function1 {
            FilterClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                getViewModel().requestQueueOne();
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(filterButton, new FilterClickAction());
    }

    @SuppressLint("InflateParams")
    private final void setupViewPager() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
        // A new adapter is created on each run, so the page count and second-page type reflect the
        // flags at this moment.
        TripsPagerAdapter adapter = new TripsPagerAdapter(fragmentManager);
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        if (pager == null) {
            Intrinsics.throwNpe();
        }

        // With at most three pages, a limit of 3 keeps every page alive instead of destroying
        // those off screen.
        pager.setOffscreenPageLimit(3);
        pager = (ViewPager)findViewById(R.id.pager);
        if (pager == null) {
            Intrinsics.throwNpe();
        }

        pager.setAdapter((PagerAdapter)adapter);
        pager = (ViewPager)findViewById(R.id.pager);
        if (pager == null) {
            Intrinsics.throwNpe();
        }

        pager.setAllowSwipe(false);
        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        if (tabLayout == null) {
            Intrinsics.throwNpe();
        }

        // Binds the tabs to the pager; tab texts come from getPageTitle until custom views replace
        // them below.
        tabLayout.setupWithViewPager((ViewPager)this.findViewById(R.id.pager));
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        if (tabLayout == null) {
            Intrinsics.throwNpe();
        }

        // Removing the old listener first leaves exactly one after repeated setupViewPager calls;
        // otherwise each refresh would add another and onTabSelected would run several times per
        // tap.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkParameterIsNotNull(tab, "tab");
                // When the marketplace is enabled the filter button shows only on position 1 and
                // hides on every other tab; when it is disabled the button's visibility is left
                // unchanged.
                if (getViewModel().isMarketplaceEnabled()) {
                    if (tab.getPosition() != 1) {
                        ImageView filterButton = (ImageView) findViewById(R.id.btn_filter);
                        Intrinsics.checkExpressionValueIsNotNull(filterButton, "btn_filter");
                        DialogUtilsKt.makeGone(filterButton);
                    } else {
                        ImageView filterButton = (ImageView) findViewById(R.id.btn_filter);
                        Intrinsics.checkExpressionValueIsNotNull(filterButton, "btn_filter");
                        DialogUtilsKt.makeVisible(filterButton);
                    }
                }

                // Selecting a tab asks its page to refresh: a MarketTripsFragment requests
                // location and a RouteListFragment loads its next page, while any other fragment,
                // or a null result, matches neither check.
                Fragment fragment = adapter.getFragment(tab.getPosition());
                if (fragment instanceof MarketTripsFragment) {
                    ((MarketTripsFragment)fragment).requestLocation();
                } else if (fragment instanceof RouteListFragment) {
                    ((RouteListFragment)fragment).loadNextPage();
                }

            }

            @Override
            public void onTabReselected( TabLayout.Tab tab) {
                Intrinsics.checkParameterIsNotNull(tab, "tab");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkParameterIsNotNull(tab, "tab");
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        ViewPager pagerForTabs = (ViewPager)findViewById(R.id.pager);
        if (pagerForTabs == null) {
            Intrinsics.throwNpe();
        }
        TabLayout tabsForPager = (TabLayout)findViewById(R.id.tabLayout);

        // Same replace-before-add rule for the page-change listener, which moves the tab selection
        // when the pager's page changes.
        if (tabsPageListener != null) {
            pagerForTabs.removeOnPageChangeListener(tabsPageListener);
        }
        tabsPageListener = (androidx.viewpager.widget.ViewPager.OnPageChangeListener)(new TabLayout.TabLayoutOnPageChangeListener(tabsForPager));
        pagerForTabs.addOnPageChangeListener(tabsPageListener);
        pagerForTabs = (ViewPager)findViewById(R.id.pager);
        if (pagerForTabs == null) {
            Intrinsics.throwNpe();
        }

        // Each setup returns to the first page, including after a refresh.
        pagerForTabs.setCurrentItem(0);
        // Three separate title views are inflated from one layout because each tab needs its own
        // view instance.
        View tabTitle = this.getLayoutInflater().inflate(R.layout.tab_title_layout, (ViewGroup)null);
        View tabTitle2 = this.getLayoutInflater().inflate(R.layout.tab_title_layout, (ViewGroup)null);
        View tabTitle3 = this.getLayoutInflater().inflate(R.layout.tab_title_layout, (ViewGroup)null);
        TextView tvTitleConfirm = (TextView)tabTitle.findViewById(R.id.tvTitle);
        TextView tvTitleNearby = (TextView)tabTitle2.findViewById(R.id.tvTitle);
        TextView tvTitleIntercity = (TextView)tabTitle3.findViewById(R.id.tvTitle);
        this.badgeView = (ImageView)tabTitle.findViewById(R.id.imgBadge);
        // Custom titles are applied only when there is more than one page; with one page the tab
        // bar is hidden below.
        if (adapter.getCount() > 1) {
            TabLayout.Tab tabItem = ((TabLayout)findViewById(R.id.tabLayout)).getTabAt(0);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleConfirm, "tvTitleConfirm");
            tvTitleConfirm.setText((CharSequence) getString(R.string.trips_confirmed));
            int pendingCount = getViewModel().getPendingCount();

            if (tabItem != null) {
                tabItem.setCustomView(tabTitle);
            }

            // The badge is made visible only when pendingCount is positive; otherwise it is left
            // as inflated.
            if (pendingCount > 0) {
                ImageView badge = this.badgeView;
                if (badge != null) {
                    DialogUtilsKt.makeVisible((View) badge);
                }
            }

            // Tab 1 gets the open-trips title when the marketplace page exists, else the intercity
            // title; e.g. nearbyEnabled true, hasMarket false and hasIntercity true give two pages
            // and tab 1 shows book_intercity.
            if (nearbyEnabled && hasMarket) {
                tabItem = ((TabLayout)findViewById(R.id.tabLayout)).getTabAt(1);
                Intrinsics.checkExpressionValueIsNotNull(tvTitleNearby, "tvTitleNearby");
                tvTitleNearby.setText((CharSequence) getString(R.string.trips_open));
                if (tabItem != null) {
                    tabItem.setCustomView(tabTitle2);
                }
            } else if (hasIntercity) {
                tabItem = ((TabLayout)findViewById(R.id.tabLayout)).getTabAt(1);
                Intrinsics.checkExpressionValueIsNotNull(tvTitleIntercity, "tvTitleIntercity");
                tvTitleIntercity.setText((CharSequence) getString(R.string.book_intercity));
                if (tabItem != null) {
                    tabItem.setCustomView(tabTitle3);
                }
            }

            // getTabAt(2) returns null unless there are three pages, so with two pages tabTitle3
            // is not reassigned; with three, tab 1 holds tabTitle2 and tab 2 holds tabTitle3.
            tabItem = ((TabLayout)findViewById(R.id.tabLayout)).getTabAt(2);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleIntercity, "tvTitleIntercity");
            tvTitleIntercity.setText((CharSequence) getString(R.string.book_intercity));
            if (tabItem != null) {
                tabItem.setCustomView(tabTitle3);
            }
        }

        // A single page means neither the marketplace page nor the intercity page applies, and the
        // tab bar is hidden.
        if (adapter.getCount() == 1) {
            TabLayout tabs = (TabLayout)findViewById(R.id.tabLayout);
            Intrinsics.checkExpressionValueIsNotNull(tabs, "tabLayout");
            DialogUtilsKt.makeGone((View) tabs);
        } else {
            TabLayout tabs = (TabLayout)findViewById(R.id.tabLayout);
            Intrinsics.checkExpressionValueIsNotNull(tabs, "tabLayout");
            DialogUtilsKt.makeVisible((View) tabs);
        }

    }

    public final void hideBadge() {
        ImageView badge = this.badgeView;
        if (badge != null) {
            DialogUtilsKt.makeGone((View) badge);
        }

    }

    public final void showBadge() {
        ImageView badge = this.badgeView;
        if (badge != null) {
            DialogUtilsKt.makeVisible((View) badge);
        }
    }

    public final void selectFirstPage() {
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        // findViewById returns null once the view is gone, so this check throws if selectFirstPage
        // is called after onDestroyView.
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        pager.setCurrentItem(0);
    }

    @Subscribe
    public final void onTripsRefreshed(EmptyPlaceholder event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only hasMarket is re-evaluated before rebuilding the pager; hasIntercity and
        // nearbyEnabled keep the values read in onViewCreated.
        this.hasMarket = (getViewModel().getVehicle() != null && (getViewModel().getVehicle().hashCode() != 0));
        this.setupViewPager();
    }

    @Subscribe
    public final void onBadgeCountChanged(CountHolder event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // This handler only hides the badge; a positive count does not show it here.
        if (event.getCount() <= 0) {
            this.hideBadge();
        }

    }

    @Override
    public View findViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss falls back to the root view's lookup; a null result is stored but reads back as
        // null, so a missing id is looked up again on every call.
        View cached = (View)this.viewCache.get(i);
        if (cached == null) {
            View root = this.getView();
            // Without a view (before it is created or after it is destroyed) the method returns
            // null and caches nothing.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(i);
            this.viewCache.put(i, cached);
        }

        return cached;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trips;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed hierarchy, so the next view never
        // gets stale views from the old one.
        this.clearViewCache();
    }

    /**
     * Reacts to each new ReservationTrips value from getBookingsEvent; fragment is the outer
     * instance passed in by onViewCreated.
     */
    final class TripsChangeObserver<T> implements Observer {
        final TripsTabsFragment fragment;

        @Override
        public void onChanged(Object o) {
            this.onTripsLoaded((ReservationTrips) o);
        }

        public final void onTripsLoaded(ReservationTrips trips) {
            if (trips != null) {
                Collection trips1 = trips.getIntercityTrip();
                boolean noIntercityTrips;
                // A null list and an empty list count the same: noIntercityTrips is true for
                // either.
                if (trips1 != null && !trips1.isEmpty()) {
                    noIntercityTrips = false;
                } else {
                    noIntercityTrips = true;
                }

                // Reservations are only checked when there are no intercity trips; e.g. intercity
                // empty, reservations null, marketplace enabled and autoSelectPending true lead to
                // the scheduled switch.
                if (noIntercityTrips) {
                    trips1 = trips.getBookReservation();
                    boolean noReservations;
                    if (trips1 != null && !trips1.isEmpty()) {
                        noReservations = false;
                    } else {
                        noReservations = true;
                    }

                    // With nothing booked, switch to the second tab once
                    if (noReservations && fragment.getViewModel().isMarketplaceEnabled() && fragment.autoSelectPending) {
                        final class SelectSecondPage extends Lambda implements Function0 {
                            SelectSecondPage() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                this.selectPage();
                                return Unit.INSTANCE;
                            }

                            public final void selectPage() {
                                ViewPager pager = (ViewPager)fragment.findViewById(R.id.pager);
                                Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
                                pager.setCurrentItem(1);
                            }
                        }
                        // The page change goes through schedule while the flag is cleared at once,
                        // so the switch is requested at most once even if more values arrive
                        // before it runs.
                        fragment.schedule((Function0)(new SelectSecondPage()));
                        fragment.autoSelectPending = false;
                    }
                }
            }

        }

        TripsChangeObserver( TripsTabsFragment fragment) {
            this.fragment = fragment;
        }
    }


    /**
     * Reads the outer fragment's flags on every call, so getCount, getItem and getPageTitle follow
     * the current state.
     */
    public final class TripsPagerAdapter extends CachedFragmentPagerAdapter<Fragment> {
        public TripsPagerAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
            Intrinsics.checkParameterIsNotNull(mFragmentManager, "mFragmentManager");
        }

        @Override
        public Fragment getItem(int position) {
            // Page 1 is MarketTripsFragment when nearbyEnabled and hasMarket both hold,
            // RouteListFragment when only hasIntercity holds; the final MarketTripsFragment branch
            // is reached only when getCount is 1, where position 1 is never a page.
            boolean isShowMarketplace = nearbyEnabled && hasMarket;
            AppFragment secondTab = isShowMarketplace ? (AppFragment)(new MarketTripsFragment()) : (hasIntercity ? (AppFragment)(new RouteListFragment()) : (AppFragment)(new MarketTripsFragment()));
            AppFragment fragment = secondTab;
            Fragment page;
            switch(position) {
                case 0:
                    page = (Fragment)(new MyTripsFragment());
                    break;
                case 1:
                    page = (Fragment)fragment;
                    break;
                default:
                    // Position 2 exists only with all three flags true, giving MyTripsFragment,
                    // MarketTripsFragment and RouteListFragment.
                    page = (Fragment)(new RouteListFragment());
            }

            return page;
        }

        @Override
        public int getCount() {
            // One base page plus one for the marketplace plus one for intercity; e.g.
            // nearbyEnabled true, hasMarket true and hasIntercity false give 2.
            int count = 1;
            count += nearbyEnabled && hasMarket ? 1 : 0;
            return hasIntercity ? count + 1 : count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String marketTitle;
            // Mirrors getItem's choice for page 1, with an empty title when neither the
            // marketplace nor intercity applies.
            if (nearbyEnabled && hasMarket) {
                marketTitle = getString(R.string.trips_open);
            } else if (hasIntercity) {
                marketTitle = getString(R.string.book_intercity);
            } else {
                marketTitle = "";
            }

            Intrinsics.checkExpressionValueIsNotNull(marketTitle, "if (isShowMarketplace &&\u2026         \"\"\n            }");
            String title;
            switch(position) {
                case 0:
                    title = getString(R.string.trips_confirmed);
                    Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.trips_confirmed)");
                    return title;
                case 1:
                    return (CharSequence)marketTitle;
                case 2:
                    title = getString(R.string.book_intercity);
                    Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.book_intercity)");
                    return title;
                // Positions outside 0 to 2 get an empty title.
                default:
                    return (CharSequence)"";
            }
        }
    }
}
