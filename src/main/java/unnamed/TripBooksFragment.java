/*
 * Shows the bookings of the current trip in a ViewPager with one tab per booking. In
 * onViewCreated, setupPager reads the finished trip from the view model and picks the bookings to
 * show, or goes home when none are left. It then builds a BooksPagerAdapter, links tabs and pager
 * in both directions, styles the tabs, and schedules selection of the page for the set book id.
 * The adapter chooses a booking, payment-sheet or payment-done fragment per booking status, using
 * the model held here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvalix.driver.ui.main.MainActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class TripBooksFragment extends AppFragment<BookingViewModel> {
    /**
     * Book id whose page is selected once the pager is set up; null selects the first page.
     */
    private String bookId;
    /**
     * The adapter compares this model's book id with each paid booking to decide which booking
     * shows the payment-done page.
     */
    private PaymentCompletedDoneFragment.CompleteModel model;
    /**
     * Id-to-View cache used by findViewById, emptied when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Read by the adapter only when it creates a page, so a model set later affects only pages
     * created after that.
     */
    public final PaymentCompletedDoneFragment.CompleteModel getModel() {
        return model;
    }

    public final void setModel(PaymentCompletedDoneFragment.CompleteModel completeModel) {
        this.model = completeModel;
    }

    public final void setBookId(String newVal) {
        bookId = newVal;
    }

    public final String getBookId() {
        return bookId;
    }

    @Inject
    public TripBooksFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The pager is rebuilt on every view creation, after the base class has handled the new
        // view.
        setupPager();
    }

    private final void setupPager() {
        BookingViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        Trip trip = viewModel.getFinishedBooking();
        // Setup runs only when there is no finished trip or the trip is STARTED or IN_TRANSIT. For
        // any other status the pager gets no adapter and the tabs are left untouched.
        if (trip == null || ArraysKt.contains(
                new Trip.TripStatus[]{Trip.TripStatus.STARTED, Trip.TripStatus.IN_TRANSIT},
                trip.getTripStatus())) {
            List books;
            if (trip != null) {
                BookingViewModel viewModel2 = getViewModel();
                if (viewModel2 == null) {
                    Intrinsics.throwNpe();
                }
                // With a trip, the view model filters bookings by trip id and status; without one,
                // all active bookings are shown.
                books = viewModel2.getBooksByStatus(trip.getTripId(), trip.getTripStatus());
            } else {
                BookingViewModel viewModel3 = getViewModel();
                if (viewModel3 == null) {
                    Intrinsics.throwNpe();
                }
                books = viewModel3.getActiveBookings();
            }
            // Nothing is left to show. A trip, if present, is completed by its id (a null id
            // throws), then MainActivity is started and the host activity finished, and setup
            // stops here.
            if (books.isEmpty()) {
                if (trip != null) {
                    BookingViewModel viewModel4 = getViewModel();
                    if (viewModel4 == null) {
                        Intrinsics.throwNpe();
                    }
                    String tripId = trip.getTripId();
                    if (tripId == null) {
                        Intrinsics.throwNpe();
                    }
                    viewModel4.completeTrip(tripId);
                }
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    hostActivity.startActivity(MainActivity.FACTORY.newIntent(getActivity(), Boolean.valueOf(false)));
                }
                FragmentActivity hostActivity2 = getActivity();
                if (hostActivity2 != null) {
                    hostActivity2.finish();
                }
                return;
            } else if (books.size() > 3) {
                TabLayout tabLayout = (TabLayout) findViewById(R.id.pagerTabs);
                Intrinsics.checkExpressionValueIsNotNull(tabLayout, "pagerTabs");
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            // Built with the child fragment manager, so the pages are nested under this fragment.
            BooksPagerAdapter adapter = new BooksPagerAdapter(books, childFragmentManager, trip);
            ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
            // Keeps every page alive: with 5 bookings the limit is 5, so switching tabs never
            // tears down a page fragment.
            viewPager.setOffscreenPageLimit(books.size());
            ViewPager viewPager2 = (ViewPager) findViewById(R.id.pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager2, "pager");
            viewPager2.setAdapter(adapter);
            TabLayout tabLayout2 = (TabLayout) findViewById(R.id.pagerTabs);
            // setupWithViewPager creates the tabs and titles them from getPageTitle. setupTabViews
            // relies on this and copies those titles into its custom views.
            tabLayout2.setupWithViewPager((ViewPager) findViewById(R.id.pager));
            // Selecting a tab moves the pager to the same position; reselect and unselect only
            // check their argument.
            tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Intrinsics.checkParameterIsNotNull(tab, "tab");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Intrinsics.checkParameterIsNotNull(tab, "tab");
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Intrinsics.checkParameterIsNotNull(tab, "tab");
                    ViewPager viewPager = (ViewPager) TripBooksFragment.this.findViewById(R.id.pager);
                    Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
                    viewPager.setCurrentItem(tab.getPosition());
                }
            });
            ((ViewPager) findViewById(R.id.pager)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) findViewById(R.id.pagerTabs)));
            // Custom tab views are built for any trip. Without a trip they are built only when at
            // least one booking carries a non-empty trip id; otherwise the default tabs stay.
            if (trip == null) {
                Iterable iterable = books;
                boolean hasTripBooking = false;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // The scan stops at the first booking with a non-empty trip id.
                        CharSequence str = ((Booking) it.next()).getTripId();
                        boolean hasTripId = !(str == null || str.length() == 0);
                        if (!(!hasTripId)) {
                            hasTripBooking = true;
                            break;
                        }
                    }
                }
                if (hasTripBooking) {
                    setupTabViews(trip);
                }
            } else {
                setupTabViews(trip);
            }

            // The selection is handed to schedule rather than done at once, and it reads the book
            // id only when it runs.
            schedule(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    selectBook();
                    return Unit.INSTANCE;
                }

                // A probe Booking holding only the book id is located with indexOf, so the match
                // depends on Booking.equals. With no id set, page 0 is chosen.
                private final void selectBook() {
                    ViewPager viewPager = (ViewPager) TripBooksFragment.this.findViewById(R.id.pager);
                    Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
                    String bookId2 = TripBooksFragment.this.getBookId();
                    int index;
                    if (bookId2 != null) {
                        Booking booking = new Booking();
                        booking.setBookId(bookId2);
                        index = books.indexOf(booking);
                    } else {
                        index = 0;
                    }
                    viewPager.setCurrentItem(index);
                }
            });
            TabLayout tabLayout3 = (TabLayout) findViewById(R.id.pagerTabs);
            Intrinsics.checkExpressionValueIsNotNull(tabLayout3, "pagerTabs");
            // Tabs are hidden only for a single booking that has no trip.
            int visibility = View.VISIBLE;
            // Example: one booking with trip id "" hides the tabs, while one with trip id "T1", or
            // two or more bookings of any kind, keeps them visible.
            if (books.size() <= 1) {
                Iterable iterable2 = books;
                boolean hasTripBooking2 = false;
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator it2 = iterable2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        CharSequence str = ((Booking) it2.next()).getTripId();
                        boolean hasTripId2 = !(str == null || str.length() == 0);
                        if (!(!hasTripId2)) {
                            hasTripBooking2 = true;
                            break;
                        }
                    }
                }
                if (!hasTripBooking2) {
                    visibility = View.GONE;
                }
            }
            tabLayout3.setVisibility(visibility);
        }
    }

    @SuppressLint({"InflateParams"})
    private final void setupTabViews(Trip trip) {
        int i;
        TabLayout tabLayout = (TabLayout) findViewById(R.id.pagerTabs);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "pagerTabs");
        int size = tabLayout.getTabCount();
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // Computed once and used only when there are more than three tabs.
        int childWidth = DialogUtilsKt.calculateWidth(context, 4.5f, 0.0f);
        Iterable range = RangesKt.until(0, size);
        Iterator it = range.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            int position = ((IntIterator) it).nextInt();
            // Inflated without a parent, so no layout params come from a root; they are set
            // explicitly further down.
            View view = getLayoutInflater().inflate(2131492919, null, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "view.tvTitle");
            if ((trip != null ? trip.getTripStatus() : null) == Trip.TripStatus.STARTED) {
                Context context2 = getContext();
                if (context2 == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                Drawable drawable = DialogUtilsKt.getDrawable(context2, 2131230852);
                tvTitle.setBackground(drawable);
            } else {
                Context context3 = getContext();
                if (context3 == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(context3, "context!!");
                Drawable drawable2 = DialogUtilsKt.getDrawable(context3, 2131230853);
                tvTitle.setBackground(drawable2);
            }
            // More than three tabs get a fixed width so they scroll; otherwise MATCH_PARENT fills
            // the row. Height is WRAP_CONTENT.
            if (size > 3) {
                i = childWidth;
            } else {
                i = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(i, ViewGroup.LayoutParams.WRAP_CONTENT));
            TabLayout.Tab tab = ((TabLayout) findViewById(R.id.pagerTabs)).getTabAt(position);
            TextView textView = (TextView) view.findViewById(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tvTitle");
            // A missing tab leaves the title null and the custom view unattached.
            textView.setText(tab != null ? tab.getText() : null);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
        // The first child is the tab strip. The middle divider mode draws a 2x1 divider only
        // between tabs, with padding 10.
        View childAt = ((TabLayout) findViewById(R.id.pagerTabs)).getChildAt(0);
        Intrinsics.checkExpressionValueIsNotNull(childAt, "pagerTabs.getChildAt(0)");
        // Dividers are applied only when that first child is a LinearLayout; otherwise the strip
        // keeps its default look.
        if (childAt instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) childAt;
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(2131099936));
            gd.setSize(2, 1);
            linearLayout.setDividerPadding(10);
            linearLayout.setDividerDrawable(gd);
        }
    }

    /**
     * Reports custom back handling only when the page currently shown is an AppFragment that
     * reports it too. With no pager, an adapter of another type, or no fragment at the current
     * position, the result is false.
     */
    @Override
    public boolean isCustomBackEnabled() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        Fragment fragment = null;
        PagerAdapter pagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        BooksPagerAdapter adapter = (BooksPagerAdapter) (!(pagerAdapter instanceof BooksPagerAdapter) ? null : pagerAdapter);
        if (adapter != null) {
            ViewPager viewPager2 = (ViewPager) findViewById(R.id.pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager2, "pager");
            fragment = adapter.getFragment(viewPager2.getCurrentItem());
        }
        if ((fragment instanceof AppFragment) && ((AppFragment) fragment).isCustomBackEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the cached view, or finds it under getView and caches it. Before the view exists it
     * returns null without caching, and a null result is looked up again on the next call.
     */
    @Override
    public View findViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return 2131492920;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed, so later lookups never return views from the old
        // hierarchy.
        clearViewCache();
    }

    /**
     * Pager adapter over a fixed booking list, giving one page and one tab per booking in list
     * order.
     */
    public final class BooksPagerAdapter extends CachedFragmentPagerAdapter<Fragment> {
        private final List<Booking> books;
        private FragmentManager fragmentManager;
        private Trip trip;

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Booking book = books.get(position);
            // Statuses 5 and 6 get payment pages; every other status gets a BookingFragment.
            switch (book.getStatus()) {
                case 5:
                case 6:
                    String bookId;
                    PaymentCompletedDoneFragment.CompleteModel model = TripBooksFragment.this.getModel();
                    // Compared ignoring case. The booking that matches the model's book id shows
                    // the payment-done page with that model; any other booking in these statuses
                    // shows the payment sheet for its own id.
                    if (StringsKt.equals(model != null ? model.getBookId() : null,
                            book.getBookId(), true)) {
                        fragment = PaymentCompletedDoneFragment.Companion.newInstance(TripBooksFragment.this.getModel());
                        break;
                    } else {
                        PaymentSheetFragment.Companion companion = PaymentSheetFragment.companion;
                        bookId = book.getBookId();
                        if (bookId == null) {
                            Intrinsics.throwNpe();
                        }
                        fragment = companion.newInstance(bookId);
                        break;
                    }
                default:
                    BookingFragment.Factory factory = BookingFragment.factory;
                    bookId = book.getBookId();
                    if (bookId == null) {
                        Intrinsics.throwNpe();
                    }
                    String tripId = book.getTripId();
                    // The stop number is one-based: status 3 uses the pickup order, other statuses
                    // the drop-off order, and a missing order counts as 0. Example: status 3 with
                    // pickup order 0 gives 1; status 4 with drop-off order 2 gives 3.
                    int order = book.getStatus() == 3 ? (book.getPickUpOrder() != null ? book.getPickUpOrder().intValue() : 0) + 1 : (book.getDropOffOrder() != null ? book.getDropOffOrder().intValue() : 0) + 1;
                    return factory.create(bookId, tripId, order);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Booking book = books.get(position);
            CharSequence charSequence;
            // Bookings with a tripId are titled by stop order, using the same rule as getItem.
            // Others use the passenger name, or the no-name string when it is empty.
            CharSequence str = book.getTripId();
            boolean notEmpty = !(str == null || str.length() == 0);
            if (!notEmpty) {
                str = book.getPsgName();
                notEmpty = !(str == null || str.length() == 0);
                // Example: no trip id and passenger name "" gives the no-name string, while trip
                // id "T7" with status 3 and pickup order 1 gives "2".
                if (!(!notEmpty)) {
                    charSequence = book.getPsgName();
                    if (charSequence == null) {
                        Intrinsics.throwNpe();
                    }
                } else {
                    String string = TripBooksFragment.this.getString(2131690230);
                    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.no_name)");
                    charSequence = string;
                }
            } else if (book.getStatus() == 3) {
                return String.valueOf((book.getPickUpOrder() != null ? book.getPickUpOrder().intValue() : 0) + 1);
            } else {
                return String.valueOf((book.getDropOffOrder() != null ? book.getDropOffOrder().intValue() : 0) + 1);
            }
            return charSequence;
        }

        /**
         * Books and the fragment manager must be non-null. The manager is handed to the base
         * adapter and also kept here.
         */
        public BooksPagerAdapter(List<Booking> books, FragmentManager mFragmentManager, Trip trip) {
            super(mFragmentManager);
            Intrinsics.checkParameterIsNotNull(books, "books");
            Intrinsics.checkParameterIsNotNull(mFragmentManager, "mFragmentManager");
            this.books = books;
            this.fragmentManager = mFragmentManager;
            this.trip = trip;
        }
    }
}
