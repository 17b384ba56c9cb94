/*
 * Shows the details of one trip and lets the driver start it. When a trip id is injected,
 * onViewCreated subscribes to the view model's live data for trip details, the start-trip result,
 * errors, routes and phone numbers; it then loads the map and asks for the trip details. Each
 * trip-detail result is stored in booking and bound to the views, which rebuilds a two-page pager
 * of BookingsFragment pages (pickup and drop-off). The pickup/drop-off radio buttons, the pager
 * page and the map route are kept in step. One mode shows the pager and the bottom bar with the
 * map hidden, and the other shows the map, where the sorted stops are drawn as numbered markers
 * and a route polyline. Views are looked up through a per-id cache that is cleared when the view
 * is destroyed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.mivitra.lib.ui.ViewPager;
import com.mivitra.mapprovider.map.QUpMap;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A screen to show details of a booking/schedule
 *
 */
public final class ScheduleDetailFragment extends AppFragment<ScheduleDetailViewModel> {

    /**
     * Sets the flag that loadMap checks first; when it is true, loadMap skips map setup entirely.
     */
    public final void setMapReady(boolean z) {
        this.mapReady = z;
    }

    /**
     * Layout resource id, set once in the constructor and returned by getLayoutId.
     */
    private final int layoutRes;
    /**
     * Injected trip id. When it is null, onViewCreated does no setup at all. The later methods
     * that read it call throwNpe when it is null.
     */
    @Inject
    public String tripId;
    /**
     * Markers currently on the map. drawMarkers removes every entry before building a new list,
     * and the field stays null until the first draw with stops.
     */
    private ArrayList<MapMarker<Object>> markers;
    /**
     * Cached route for the pickup direction. The route observer fills it when rdbPickup is
     * checked, and showRouteForPage(1) draws it instead of requesting the route again.
     */
    private DirectionsResult pickupRoute;
    private DirectionsResult dropOffRoute;
    /**
     * The stop list as last sorted by showRouteForPage, in pickup or drop-off order; drawMarkers
     * numbers the markers from this order.
     */
    private List<Booking> sortedStops;
    /**
     * Typed as Object because it can hold polylines from either map SDK handled in clearPolylines.
     */
    private ArrayList<Object> polylines = new ArrayList<>();
    /**
     * The number that dialPhone dials; the phone observers and dialFirstPhone set it before
     * dialling.
     */
    private String phoneNumber;
    private boolean mapReady;
    /**
     * The last non-null trip from the trip-detail live data. showStartDialog returns early while
     * it is null, and showPagerMode throws if it is null.
     */
    private Trip booking;

    /**
     * Maps a boxed view id to the View found under getView(); filled lazily by findViewById and
     * emptied by clearViewCache.
     */
    private HashMap viewCache;
    /**
     * Captured in onCreateOptionsMenu; it stays null until the menu is created, so the mode
     * switches check it before toggling visibility.
     */
    private MenuItem tripMenuItem;

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and tripMenuItem gets assigned.
        setHasOptionsMenu(true);
        //only handle if trip id is specified
        if (tripId != null) {
            final ScheduleDetailViewModel viewModel = getViewModel();
            // Every observer below uses this view model, so setup stops with an exception if there
            // is none.
            if (viewModel == null) Intrinsics.throwNpe();

            //observe trip details
            LiveEvent<Trip> liveData = viewModel.getTripDetailLiveData();
            LifecycleOwner owner = this;
            // A null emission is ignored, so booking and the bound views keep the previous trip.
            liveData.observe(owner, new Observer() {
                @Override
                public void onChanged(Object t) {
                    handleTrip((Trip) t);
                }

                public final void handleTrip(Trip trip) {
                    if (trip != null) {
                        // Stored before binding so that showStartDialog and showPagerMode can read
                        // the trip right after it is shown.
                        booking = trip;
                        bindBooking(trip);
                        return;
                    }
                }
            });

            //on result, close this screen and open the bookings list
            viewModel.getStartTripLiveData().observe(owner, new Observer() {
                @Override
                public void onChanged(Object t) {
                    handleResult((StartTripIntercityResult) t);
                }

                // A non-null start result posts BookingClosedEvent on the bus, opens the bookings
                // screen for this trip and finishes the host activity. Nothing happens if the
                // result is null or the fragment is no longer attached to an activity.
                public final void handleResult(StartTripIntercityResult apiResult2) {
                    if (apiResult2 != null) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return@Observer");
                        getBus().post(new BookingClosedEvent());
                        BooksActivity.Companion companion = BooksActivity.Companion;
                        String currentTripId = tripId;
                        if (currentTripId == null) Intrinsics.throwNpe();
                        startActivity(BooksActivity.createIntent(activity, currentTripId));
                        activity.finish();
                        return;
                    }
                    return;
                }
            });

            //handle error responses
            viewModel.getErrorLiveData().observe(owner, new Observer() {
                @Override
                public void onChanged(Object t) {
                    handleReservation((APIErrorResponse) t);
                }

                // A non-null error is mapped to a message by handleStatusCode; a null value means
                // there is no error, so clearError runs.
                public final void handleReservation(APIErrorResponse errorResponse) {
                    if (errorResponse != null) {
                        handleStatusCode(errorResponse);
                    } else {
                        clearError();
                    }
                }
            });

            //handle route result
            viewModel.getRouteLiveData().observe(owner, new Observer() {
                @Override
                public void onChanged(Object t) {
                    handleRoute((DirectionsResult) t);
                }

                // The route is cached under whichever radio button is checked when the result
                // arrives, then drawn right away. A later switch back to that direction reuses the
                // cache.
                public final void handleRoute(DirectionsResult directionsResult) {
                    RadioButton rdbPickup = (RadioButton) findViewById(R.id.rdbPickup);
                    Intrinsics.checkExpressionValueIsNotNull(rdbPickup, "rdbPickup");
                    if (rdbPickup.isChecked()) {
                        pickupRoute = directionsResult;
                    } else {
                        dropOffRoute = directionsResult;
                    }
                    drawRouteOverlay(directionsResult);
                }
            });

            //observe on phone number loaded result
            viewModel.getPhoneLiveData().observe(owner, new Observer() {
                @Override
                public void onChanged(Object t) {
                    handlePhone((String) t);
                }

                // The value is stored first. For a cancelled trip the view model is asked for the
                // phone again. Otherwise phoneNumber is replaced by the view model's number and
                // the dialer opens.
                public final void handlePhone(String val) {
                    ScheduleDetailFragment.this.phoneNumber = val;

                    if (viewModel.isTripCancelled()) {
                        viewModel.getPhone();
                    } else {
                        phoneNumber = viewModel.getPhoneNumber();
                        dialPhone();
                    }

                }
            });

            //we have result of retrieve phone numbers
            viewModel.getPhoneNumbersLiveData().observe(owner, new Observer() {
                @Override
                public void onChanged(Object t) {
                    handlePhoneNumbers((ArrayList) t);
                }

                // A null list is ignored; dialFirstPhone handles a list that is empty.
                public final void handlePhoneNumbers(ArrayList<String> arrayList) {
                    if (arrayList != null) {
                        dialFirstPhone(arrayList);
                    }
                }
            });

            //set toolbar subtitle with trip id
            setSubtitle("#" + this.tripId);

            /*
              Load map
             */
            loadMap();

            /*
              Load the booking
             */
            String bookingId = this.tripId;
            // A null id stops here with an exception before any request is made.
            if (bookingId == null) Intrinsics.throwNpe();
            // The result comes back through the trip-detail observer above, which binds the views
            // and rebuilds the pager.
            viewModel.getTripDetail(bookingId);
            AppCompatButton btnStartTrip = (AppCompatButton) findViewById(R.id.btnStartTrip);
            Intrinsics.checkExpressionValueIsNotNull(btnStartTrip, "btnStartTrip");
            // The debounced listener opens the start confirmation dialog; the trip only starts
            // once the user confirms it.
            DialogUtilsKt.setOnClickListenerDebounced((View) btnStartTrip, new Function1() {
                @Override
                public Object invoke(Object obj) {
                    invoke((View) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    showStartDialog();
                }
            });
        }
    }

    @Inject
    public ScheduleDetailFragment() {
        // Layout id used by getLayoutId.
        layoutRes = 2131493148;
    }

    /**
     * If the list is non-empty and its first entry has text, phoneNumber is replaced by the view
     * model's phone number. The dialer is opened in every case, so an empty list dials whatever
     * phoneNumber already held.
     */
    private void dialFirstPhone(ArrayList<String> arrayList) {
        if (!arrayList.isEmpty()) {
            Object obj = arrayList.get(0);
            Intrinsics.checkExpressionValueIsNotNull(obj, "phones[0]");
            if (((CharSequence) obj).length() > 0) {
                ScheduleDetailViewModel scheduleDetailViewModel = getViewModel();
                if (scheduleDetailViewModel == null) {
                    Intrinsics.throwNpe();
                }
                phoneNumber = scheduleDetailViewModel.getPhoneNumber();
            }
        }
        dialPhone();
    }

    /**
     * Opens the dialer with a tel: URI built from phoneNumber. Any failure, such as no activity
     * that handles the dial intent, is caught and shows a toast when the fragment is still
     * attached.
     */
    private void dialPhone() {
        try {
            this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel: " + this.phoneNumber)));
        } catch (Throwable unused) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                DialogUtilsKt.showToastRes(activity, 2131689783, true);
                return;
            }
            return;
        }
    }

    /**
     * Show start confirm dialog
     */
    private final void showStartDialog() {
        // remain is the start time minus now, in milliseconds. When it is positive, the message
        // includes that time in hours and minutes. For example, a start 90 minutes away gives
        // 5,400,000 ms, which is passed on as 5400 seconds. At or past the start time, a plain
        // confirmation message is used. Confirming calls startTrip, and the result comes back
        // through the start-trip observer. A trip with no start time throws.
        Trip trip = booking;
        if (trip != null) {
            DateUtils dateUtils = DateUtils.INSTANCE;

            String startTime = trip.getStartTime();
            if (startTime == null) Intrinsics.throwNpe();

            long remain = dateUtils.parseDate(startTime).getTime() - new Date().getTime();
            String msg;
            if (remain > 0) {
                Context context = getContext();
                if (context == null) Intrinsics.throwNpe();
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // formatDurationHoursMinutes receives seconds, because remain is divided by 1000
                // first.
                msg = getString(2131689740, DateUtils.INSTANCE.formatDurationHoursMinutes(remain / 1000, 0L, context));
            } else {
                msg = getString(2131689739);
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) msg, "if (remain > 0) {\n      \u2026irm_start_trip)\n        }");

            // The dialog needs a host activity; when the fragment is detached, no dialog is shown
            // and no trip is started.
            final FragmentActivity activity = this.getActivity();
            if (null != activity) {
                DialogUtilsKt.showConfirm(activity, msg, new Function0() {
                    @Override
                    public Object invoke() {
                        onConfirm();

                        return Unit.INSTANCE;
                    }

                    public final void onConfirm() {
                        ScheduleDetailViewModel scheduleDetailViewModel = getViewModel();
                        if (scheduleDetailViewModel == null) Intrinsics.throwNpe();
                        String str = tripId;
                        if (str == null) Intrinsics.throwNpe();
                        scheduleDetailViewModel.startTrip(str);
                    }
                });
            }
        }
    }


    /**
     * Maps the server error code to a toast message. For MinStartReservation the text depends on
     * the error details. Any other code clears the error. Switching on a String needs getCode to
     * be non-null, or the switch throws NullPointerException.
     */
    private final void handleStatusCode(APIErrorResponse errorResponse) {
        if (errorResponse == null) return;//ignore

        switch (errorResponse.getCode()) {
            case "TripInvalid": {
                // Each toast branch requires an attached activity and throws through throwNpe
                // without one.
                final FragmentActivity activity = this.getActivity();
                if (activity == null) Intrinsics.throwNpe();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                String message = getString(R.string.trip_invalid);
                Intrinsics.checkExpressionValueIsNotNull((Object) message, "getString(R.string.trip_invalid)");
                DialogUtilsKt.showToastText(activity, message, false);
                return;
            }
            case "DriverInProgress": {
                final FragmentActivity activity = this.getActivity();
                if (activity == null) Intrinsics.throwNpe();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                String message = getString(R.string.error_driver_is_book_off);
                Intrinsics.checkExpressionValueIsNotNull((Object) message, "getString(R.string.error_driver_is_book_off)");
                DialogUtilsKt.showToastText(activity, message, false);
                return;
            }
            case "WarningMinimumSeats": {
                final FragmentActivity activity = this.getActivity();
                if (activity == null) Intrinsics.throwNpe();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                String message = getString(R.string.warning_minimum_seats);
                Intrinsics.checkExpressionValueIsNotNull((Object) message, "getString(R.string.warning_minimum_seats)");
                DialogUtilsKt.showToastText(activity, message, false);
                return;
            }
            // The details of this error carry the minimum number of minutes as text.
            case "MinStartReservation":
                showMinStartReservation(errorResponse.getDetails());
                return;
            default:
                clearError();
        }
    }

    /**
     * If a reserved trip is started too early, show an alert that it can not be started yet
     *
     * @param minStartReservation value from the error details, may be null
     */
    private final void showMinStartReservation(String minStartReservation) {
        // Non-null details are parsed as whole minutes, so "30" becomes formatMinutesDuration(30,
        // context) inside the message. Text that is not a number throws NumberFormatException.
        // Null details choose a message without an amount. The toast appears only when the
        // fragment is attached.
        String message;
        if (minStartReservation != null) {
            DateUtils dateUtils = DateUtils.INSTANCE;
            int amount = Integer.parseInt(minStartReservation);
            Context context = getContext();
            if (context == null) Intrinsics.throwNpe();
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            message = getString(2131690055, dateUtils.formatMinutesDuration(amount, context));
        } else {
            message = getString(2131690054);
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) message, "if (minStartReservation \u2026low_start_trip)\n        }");
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            DialogUtilsKt.showToastText(activity, message, true);
        }
    }

    /**
     * Binds one trip to the views. It resets the selection to pickup, installs the radio listener,
     * fills in the fare, duration and distance, and then rebuilds the pager.
     */
    private final void bindBooking(Trip trip) {
        RadioButton rdbPickup = (RadioButton) findViewById(R.id.rdbPickup);
        Intrinsics.checkExpressionValueIsNotNull(rdbPickup, "rdbPickup");
        // This is checked before the listener below is installed, so on the first bind it does not
        // trigger a page change or a route request.
        rdbPickup.setChecked(true);

        RadioGroup rdgAddress = (RadioGroup) findViewById(R.id.rdgAddress);
        rdgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                // Each radio choice moves the pager to its page. Only while the map is shown does
                // it also switch the title to that direction's zone name and redraw the route.
                switch (selectedId) {
                    case R.id.rdbPickup:
                        ViewPager pager = (ViewPager) findViewById(R.id.pager);
                        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");

                        pager.setCurrentItem(0);
                        QUpMap map = (QUpMap) findViewById(R.id.map);
                        Intrinsics.checkExpressionValueIsNotNull(map, "map");

                        if (map.isShown()) {
                            setSubtitle((CharSequence) "");

                            // The zone name is required here; a trip without one throws when the
                            // map is visible.
                            String routeFromZoneName = trip.getRouteFromZoneName();
                            if (routeFromZoneName == null) Intrinsics.throwNpe();
                            setTitle(routeFromZoneName);

                            // showRouteForPage uses 1 for pickup and 2 for drop-off, while the
                            // pager positions are 0 and 1.
                            showRouteForPage(1);
                        }
                        return;
                    case R.id.rdbDropOff:
                        ViewPager pager1 = (ViewPager) findViewById(R.id.pager);
                        Intrinsics.checkExpressionValueIsNotNull(pager1, "pager");

                        pager1.setCurrentItem(1);
                        QUpMap map1 = (QUpMap) findViewById(R.id.map);
                        Intrinsics.checkExpressionValueIsNotNull(map1, "map");

                        if (map1.isShown()) {
                            setSubtitle((CharSequence) "");
                            String routeToZoneName = trip.getRouteToZoneName();
                            if (routeToZoneName == null) Intrinsics.throwNpe();
                            setTitle(routeToZoneName);

                            showRouteForPage(2);
                        }
                        return;
                    default:
                        return;
                }
            }
        });

        TextView view = (TextView) findViewById(R.id.tvTotal);
        Intrinsics.checkExpressionValueIsNotNull(view, "tvTotal");
        String currencyISO = trip.getCurrencyISO();
        Trip.TripSummary estimate = trip.getEstimate();
        Double fare;
        // A missing estimate or fare is shown as 0.0, formatted in the trip's currency.
        view.setText(NumberFormatter.instance.formatCurrency(currencyISO, (estimate == null || (fare = estimate.getFare()) == null) ? 0.0d : fare.doubleValue()));

        Trip.TripSummary estimate1 = trip.getEstimate();
        // The unit label depends on whether the estimate's duration unit equals "minute"; a
        // missing estimate takes the else branch.
        boolean isMinute = Intrinsics.areEqual((Object) "minute", estimate1 != null ? (Object) estimate1.getDurationUnit() : null);
        if (isMinute) {
            TextView view2 = (TextView) findViewById(R.id.tvDuration);
            Intrinsics.checkExpressionValueIsNotNull(view2, "tvDuration");

            Object[] objArr = new Object[2];
            Trip.TripSummary estimate2 = trip.getEstimate();
            // When there is no estimate, the null duration is formatted by %s as the text "null".
            objArr[0] = estimate2 != null ? estimate2.getDuration() : null;
            objArr[1] = getString(2131690198);
            String string = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "java.lang.String.format(format, *args)");
            view2.setText(string);
        } else {
            TextView tvDuration = (TextView) findViewById(R.id.tvDuration);
            Intrinsics.checkExpressionValueIsNotNull(tvDuration, "tvDuration");

            Object[] objArr = new Object[2];

            Trip.TripSummary estimate2 = trip.getEstimate();
            objArr[0] = estimate2 != null ? estimate2.getDuration() : null;
            objArr[1] = getString(2131690131);
            String string = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));

            Intrinsics.checkExpressionValueIsNotNull((Object) string, "java.lang.String.format(format, *args)");
            tvDuration.setText(string);
        }

        String str = "km";
        ScheduleDetailViewModel scheduleDetailViewModel = getViewModel();
        if (scheduleDetailViewModel == null) Intrinsics.throwNpe();
        // Which distance unit label is used depends on whether the view model's getDriverName
        // equals the text in str.
        if (Intrinsics.areEqual((Object) str, (Object) scheduleDetailViewModel.getDriverName())) {
            TextView tvDistance2 = (TextView) findViewById(R.id.tvDistance);
            Intrinsics.checkExpressionValueIsNotNull(tvDistance2, "tvDistance");

            Object[] objArr = new Object[2];
            Trip.TripSummary estimate2 = trip.getEstimate();
            objArr[0] = estimate2 != null ? estimate2.getDistance() : null;
            objArr[1] = getString(2131690151);
            String string = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));

            Intrinsics.checkExpressionValueIsNotNull((Object) string, "java.lang.String.format(format, *args)");
            tvDistance2.setText(string);
        } else {
            TextView tvDistance2 = (TextView) findViewById(R.id.tvDistance);
            Intrinsics.checkExpressionValueIsNotNull(tvDistance2, "tvDistance");

            Object[] objArr = new Object[2];
            Trip.TripSummary estimate2 = trip.getEstimate();
            objArr[0] = estimate2 != null ? estimate2.getDistance() : null;
            objArr[1] = getString(2131690197);
            String string = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));

            Intrinsics.checkExpressionValueIsNotNull((Object) string, "java.lang.String.format(format, *args)");
            tvDistance2.setText(string);
        }

        // A new adapter is built on every bind, so both pages are recreated for the latest trip.
        setupPager();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        // Inflates the menu and keeps the trip-details item so that the two view modes can show or
        // hide it.
        menuInflater.inflate(2131558408, menu);
        this.tripMenuItem = menu.findItem(R.id.action_trip_details);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    /**
     * Shows the pager and the bottom bar and hides the map. It restores the "#tripId" subtitle and
     * the trip-details title and shows the menu item again. Back handling in isCustomBackEnabled
     * calls it while the map is visible.
     */
    private final void showMapMode() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        DialogUtilsKt.makeVisible(pager);

        ConstraintLayout viewBottom = (ConstraintLayout) findViewById(R.id.viewBottom);
        Intrinsics.checkExpressionValueIsNotNull(viewBottom, "viewBottom");
        DialogUtilsKt.makeVisible(viewBottom);

        QUpMap map = (QUpMap) findViewById(R.id.map);
        Intrinsics.checkExpressionValueIsNotNull(map, "map");
        DialogUtilsKt.makeGone(map);

        setSubtitle("#" + tripId);

        String string = getString(R.string.trip_details);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.trip_details)");
        setTitle(string);

        MenuItem item = this.tripMenuItem;
        if (item != null) {
            item.setVisible(true);
        }
    }

    /**
     * Hides the pager and the bottom bar, shows the map and hides the menu item. It then titles
     * the screen and draws the route for the currently checked direction. booking must already be
     * loaded, or throwNpe fires.
     */
    private final void showPagerMode() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        DialogUtilsKt.makeGone(pager);

        ConstraintLayout viewBottom = (ConstraintLayout) findViewById(R.id.viewBottom);
        Intrinsics.checkExpressionValueIsNotNull(viewBottom, "viewBottom");
        DialogUtilsKt.makeGone(viewBottom);

        QUpMap map = (QUpMap) findViewById(R.id.map);
        Intrinsics.checkExpressionValueIsNotNull(map, "map");
        DialogUtilsKt.makeVisible(map);

        setSubtitle((CharSequence) "");

        MenuItem item = this.tripMenuItem;
        if (item != null) {
            item.setVisible(false);
        }

        RadioButton rdbPickup = (RadioButton) findViewById(R.id.rdbPickup);
        Intrinsics.checkExpressionValueIsNotNull(rdbPickup, "rdbPickup");

        if (rdbPickup.isChecked()) {
            Trip trip = this.booking;
            if (trip == null) Intrinsics.throwNpe();

            String routeFromZoneName = trip.getRouteFromZoneName();
            if (routeFromZoneName == null) Intrinsics.throwNpe();
            setTitle(routeFromZoneName);
            showRouteForPage(1);
            return;
        } else {
            Trip trip = this.booking;
            if (trip == null) Intrinsics.throwNpe();

            String routeToZoneName = trip.getRouteToZoneName();
            if (routeToZoneName == null) Intrinsics.throwNpe();
            setTitle(routeToZoneName);
            showRouteForPage(2);
        }
    }

    /**
     * Sorts the trip's stops for the given direction: 1 sorts by pickup order and 2 by drop-off
     * order. The first stop is the route origin. The destinations are the last stop followed by
     * the stops in between, in order. A cached route is drawn if one exists; otherwise one is
     * requested from the view model. Markers are drawn from sortedStops afterwards, and any other
     * pos leaves sortedStops as it was.
     */
    private final void showRouteForPage(int pos) {
        QUpMap map = (QUpMap) findViewById(R.id.map);
        // Map gestures are switched on whenever a route is shown.
        map.setGestureEnable(true);

        ScheduleDetailViewModel viewModel = getViewModel();
        if (viewModel == null) Intrinsics.throwNpe();

        String str = tripId;
        if (str == null) Intrinsics.throwNpe();

        List<Booking> stop = viewModel.getStops(str);

        switch (pos) {
            case 1:
                sortedStops = CollectionsKt.sortedWith(stop, new Comparator<Object>() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                Integer num = ((Booking) obj).getPickUpOrder();
                                // A stop with no order is given Integer.MAX_VALUE, so it sorts
                                // after every numbered stop.
                                int intValue = num != null ? num.intValue() : Integer.MAX_VALUE;
                                Integer num2 = ((Booking) obj2).getPickUpOrder();
                                return ComparisonsKt.compareValues((Comparable) Integer.valueOf(intValue),
                                        (Comparable) Integer.valueOf(num2 != null ? num2.intValue() : Integer.MAX_VALUE));
                            }
                        }
                );
                if (sortedStops != null && !sortedStops.isEmpty()) {
                    if (sortedStops == null) Intrinsics.throwNpe();

                    BookingLocation pickUp = sortedStops.get(0).getPickup();
                    if (pickUp == null) Intrinsics.throwNpe();
                    String latLngString = pickUp.getLatLngString();

                    ArrayList<String> destinations = new ArrayList<>();
                    if (sortedStops == null) Intrinsics.throwNpe();
                    if (sortedStops.size() > 1) {
                        if (sortedStops == null) Intrinsics.throwNpe();
                        // For stops A, B, C, D after sorting: drop gives B, C, D. D is added
                        // first, then dropLast leaves B and C, which follow. The result is origin
                        // A with destinations [D, B, C].
                        List<Booking> drop = CollectionsKt.drop(sortedStops, 1);
                        BookingLocation pickup = drop.get(CollectionsKt.getLastIndex(drop)).getPickup();
                        if (pickup == null) Intrinsics.throwNpe();
                        destinations.add(pickup.getLatLngString());
                        List<Booking> dropCopies = CollectionsKt.dropLast(drop, 1);
                        if (!dropCopies.isEmpty()) {
                            Iterator<Booking> it = dropCopies.iterator();
                            while (it.hasNext()) {
                                BookingLocation pickup2 = it.next().getPickup();
                                if (pickup2 == null) Intrinsics.throwNpe();
                                destinations.add(pickup2.getLatLngString());
                            }
                        }
                    } else {
                        // With a single stop there is no route to request, because destinations
                        // stays empty; the camera centres on that pickup instead.
                        QUpMap map3 = (QUpMap) findViewById(R.id.map);
                        if (sortedStops == null) Intrinsics.throwNpe();
                        BookingLocation pickUp2 = sortedStops.get(0).getPickup();
                        if (pickUp2 == null) Intrinsics.throwNpe();
                        map3.moveCamera(pickUp2.getLatLng(), false);
                    }
                    // A cached route skips the request. The break still reaches drawMarkers below
                    // the switch.
                    DirectionsResult directionsResult = pickupRoute;
                    if (null != directionsResult) {
                        drawRouteOverlay(directionsResult);
                        break;
                    }
                    Context context = getContext();
                    if (context == null) Intrinsics.throwNpe();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

                    Object[] array = destinations.toArray(new String[0]);
                    Intrinsics.checkExpressionValueIsNotNull(array, "des.toArray(arrayOf())");

                    // The result comes back through the route observer, which caches it under the
                    // checked direction and draws it.
                    viewModel.displayRoute(context, latLngString, (String[]) array);
                }
                break;
            case 2:
                sortedStops = CollectionsKt.sortedWith(stop, new Comparator<Object>() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                Integer num = ((Booking) obj).getDropOffOrder();
                                int intValue = num != null ? num.intValue() : Integer.MAX_VALUE;
                                Integer num2 = ((Booking) obj2).getDropOffOrder();
                                return ComparisonsKt.compareValues((Comparable) Integer.valueOf(intValue),
                                        (Comparable) Integer.valueOf(num2 != null ? num2.intValue() : Integer.MAX_VALUE));
                            }
                        }
                );
                if (sortedStops != null && !sortedStops.isEmpty()) {
                    if (sortedStops == null) Intrinsics.throwNpe();

                    // The same layout as the pickup case, but with each booking's destination as
                    // origin, waypoints and single-stop camera target.
                    BookingLocation pickUp3 = sortedStops.get(0).getDestination();
                    if (pickUp3 == null) Intrinsics.throwNpe();
                    String latLngString2 = pickUp3.getLatLngString();

                    ArrayList<String> destinations2 = new ArrayList<>();
                    if (sortedStops == null) Intrinsics.throwNpe();
                    if (sortedStops.size() > 1) {
                        if (sortedStops == null) Intrinsics.throwNpe();
                        List<Booking> dropCopies2 = CollectionsKt.drop(sortedStops, 1);
                        BookingLocation destination = dropCopies2.get(CollectionsKt.getLastIndex(dropCopies2)).getDestination();
                        if (destination == null) Intrinsics.throwNpe();
                        destinations2.add(destination.getLatLngString());
                        List<Booking> drop2 = CollectionsKt.dropLast(dropCopies2, 1);
                        if (!drop2.isEmpty()) {
                            Iterator<Booking> it2 = drop2.iterator();
                            while (it2.hasNext()) {
                                BookingLocation destination2 = it2.next().getDestination();
                                if (destination2 == null) Intrinsics.throwNpe();
                                destinations2.add(destination2.getLatLngString());
                            }
                        }
                    } else {
                        QUpMap map4 = (QUpMap) findViewById(R.id.map);
                        if (sortedStops == null) Intrinsics.throwNpe();
                        BookingLocation destination3 = sortedStops.get(0).getDestination();
                        if (destination3 == null) Intrinsics.throwNpe();
                        map4.moveCamera(destination3.getLatLng(), false);
                    }
                    DirectionsResult directionsResult2 = dropOffRoute;
                    if (null != directionsResult2) {
                        drawRouteOverlay(directionsResult2);
                        break;
                    }
                    Context context = getContext();
                    if (context == null) Intrinsics.throwNpe();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    Object[] array2 = destinations2.toArray(new String[0]);
                    Intrinsics.checkExpressionValueIsNotNull(array2, "des.toArray(arrayOf())");
                    viewModel.displayRoute(context, latLngString2, (String[]) array2);
                }
                break;
            default:
                break;
        }
        // Runs for every pos, including the cached-route path, so the markers always match the
        // current sort.
        drawMarkers(sortedStops);
    }

    /**
     * A null route is ignored. Otherwise the old polylines are removed, the overview polyline is
     * decoded into points and added to the map, and the new polyline is kept for the next clear.
     */
    private final void drawRouteOverlay(DirectionsResult route) {
        if (route == null) {
            return;
        }

        clearPolylines();

        PolylineDecoder polylineDecoder = PolylineDecoder.INSTANCE;
        String overview_polyline = route.getOverview_polyline();
        if (overview_polyline == null) Intrinsics.throwNpe();

        List<LatLng> mapLatLngs = polylineDecoder.decode(overview_polyline);
        PolylineOptions rectOptions = new PolylineOptions().addAll(new ArrayList<>(mapLatLngs));

        QUpMap map = (QUpMap) findViewById(R.id.map);
        Intrinsics.checkExpressionValueIsNotNull(rectOptions, "rectOptions");

        // The map returns an SDK-specific polyline, or null, which is then not tracked.
        Object addPolyline = map.addPolyline(rectOptions);
        if (null != addPolyline) {
            polylines.add(addPolyline);
        }

        LatLngBounds bounds = route.getBounds();
        if (null != bounds) {
            LatLng northeast = bounds.northeast;
            LatLng southwest = bounds.southwest;
            float[] results = new float[1];

            // distanceBetween writes the diagonal of the route bounds in metres into results[0].
            Location.distanceBetween(northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude, results);
            // The camera fits the bounds only when the diagonal exceeds 200 m. Corners 150 m apart
            // leave the camera where it is.
            if (results[0] > 200) {
                QUpMap moveToBounds = (QUpMap) findViewById(R.id.map);
                moveToBounds.moveToBounds(bounds);
            }
        }
    }


    /**
     * Removes the previous markers, then adds one numbered marker per stop at its pickup or
     * destination location. The choice follows the checked radio button. A null or empty list
     * returns after the removal without creating a new list.
     */
    private final void drawMarkers(List<Booking> bookings) {
        ArrayList<MapMarker<Object>> arrayList = markers;
        if (arrayList != null) {
            Iterator<MapMarker<Object>> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().remove2();
            }
        }
        if (bookings == null || bookings.isEmpty()) return;
        markers = new ArrayList<>();

        RadioButton rdbPickup = (RadioButton) findViewById(R.id.rdbPickup);
        Intrinsics.checkExpressionValueIsNotNull(rdbPickup, "rdbPickup");
        if (rdbPickup.isChecked()) {

            int i = 0;
            for (Booking booking : bookings) {
                int i2 = i + 1;
                // Guards against the counter wrapping negative after Integer.MAX_VALUE items.
                if (i < 0) CollectionsKt.throwIndexOverflow();

                BookingLocation pickup = booking.getPickup();
                if (pickup == null) Intrinsics.throwNpe();

                LatLng latLng = pickup.getLatLng();
                ArrayList<MapMarker<Object>> tmpMarkers = markers;
                if (tmpMarkers != null) {
                    // The label is the 1-based position and the tag is the 0-based index plus 4.
                    // The third stop gets label 3 and tag 6.
                    tmpMarkers.add(createMarker(i + 4, createMarkerIcon(2131231257, Integer.valueOf(i2)), latLng));
                }

                i = i2;
            }
        } else {

            int i = 0;
            for (Booking booking2 : bookings) {
                int i2 = i + 1;
                if (i < 0) CollectionsKt.throwIndexOverflow();

                // Every booking must have a destination here, or throwNpe fires.
                BookingLocation drop = booking2.getDestination();
                if (drop == null) Intrinsics.throwNpe();
                LatLng latLng2 = drop.getLatLng();
                ArrayList<MapMarker<Object>> tmpMarkers2 = markers;
                if (tmpMarkers2 != null) {
                    tmpMarkers2.add(createMarker(i + 4, createMarkerIcon(2131231259, Integer.valueOf(i2)), latLng2));
                }

                i = i2;
            }
        }
    }

    /**
     * Builds a marker with the icon, the tag and the position, adds it to the map, and stores the
     * handle the map returns as its target. That handle is what remove2 later takes off the map.
     */
    private final MapMarker<Object> createMarker(int id, Bitmap icon, LatLng latLng) {
        MapMarker build = new MapMarker.Builder<>().setIcon2(icon).setTag(Integer.valueOf(id)).setLatitude(latLng.latitude).setLongitude(latLng.longitude).build();
        build.setTarget(((QUpMap) findViewById(R.id.map)).addMarker(build));
        return build;
    }

    /**
     * Each element is removed through its own SDK type; elements of any other type are skipped.
     */
    private final void clearPolylines() {
        Iterator<Object> it = polylines.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof Polyline) {
                ((Polyline) next).remove();
            } else if (next instanceof com.tencent.tencentmap.mapsdk.maps.model.Polyline) {
                ((com.tencent.tencentmap.mapsdk.maps.model.Polyline) next).remove();
            }
        }
    }

    /**
     * Runs once until the map reports ready. It first asks for the device location and then
     * initializes the map with that location, or with null when none was found. On ready it sets
     * mapReady, turns off rotate gestures and clears the map.
     */
    private final void loadMap() {
        if (mapReady) {
            return;
        }
        requestLocation(new Function1() {
                            @Override
                            public Object invoke(Object obj) {
                                invoke((Location) obj);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Location location) {
                                LatLng latLng = null;
                                if (null != location) {
                                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                }
                                // The location callback can arrive after the fragment is detached,
                                // when there is no view to find the map in.
                                if (!isAdded()) return;

                                QUpMap map = (QUpMap) findViewById(R.id.map);
                                FragmentManager childFragmentManager = getChildFragmentManager();
                                Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                                ScheduleDetailViewModel scheduleDetailViewModel = getViewModel();
                                if (scheduleDetailViewModel == null) Intrinsics.throwNpe();
                                map.initialize(childFragmentManager, scheduleDetailViewModel.isAssigned(), latLng, new QUpMap.MapEventListener() {
                                                    @Override
                                                    public void onMapReady() {
                                                        // Checked again because the ready callback can also
                                                        // arrive after detachment.
                                                        if (!ScheduleDetailFragment.this.isAdded()) return;

                                                        try {

                                                            mapReady = true;

                                                            QUpMap map1 = (QUpMap) ScheduleDetailFragment.this.findViewById(R.id.map);
                                                            map1.setRotateGesturesEnabled(false);

                                                            QUpMap map2 = (QUpMap) ScheduleDetailFragment.this.findViewById(R.id.map);
                                                            map2.clearMap();

                                                        } catch (Throwable th) {
                                                        }
                                                    }
                                                }
                                );
                            }
                        }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        // Only the trip-details item is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.action_trip_details) {
            return super.onOptionsItemSelected(item);
        }
        onTripMenuItemSelected();
        return true;
    }

    /**
     * While the map is shown, back switches to the pager view and returns true to consume the
     * press. Otherwise it returns false and the default back behaviour runs.
     */
    @Override
    public boolean isCustomBackEnabled() {
        QUpMap map = (QUpMap) findViewById(R.id.map);
        Intrinsics.checkExpressionValueIsNotNull(map, "map");

        if (map.isShown()) {
            showMapMode();
            return true;
        }
        return false;
    }

    private final void onTripMenuItemSelected() {
        showPagerMode();
    }

    /**
     * Installs a fresh two-page adapter starting on page 0. An offscreen limit of 2 keeps both
     * pages alive. Selecting a page checks the matching radio button, and the radio listener then
     * moves the pager to that same page and updates the route if the map is shown.
     */
    @SuppressLint("InflateParams")
    private final void setupPager() {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "childFragmentManager");

        TripPagerAdapter tripPagerAdapter = new TripPagerAdapter(supportFragmentManager);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager == null) Intrinsics.throwNpe();
        pager.setOffscreenPageLimit(2);

        ViewPager pager2 = (ViewPager) findViewById(R.id.pager);
        if (pager2 == null) Intrinsics.throwNpe();
        pager2.setAdapter(tripPagerAdapter);
        ViewPager pager3 = (ViewPager) findViewById(R.id.pager);
        if (pager3 == null) Intrinsics.throwNpe();
        pager3.setCurrentItem(0);

        ViewPager pager4 = (ViewPager) findViewById(R.id.pager);
        if (pager4 == null) Intrinsics.throwNpe();

        PagerAdapter adapter = pager4.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        ViewPager pager5 = (ViewPager) findViewById(R.id.pager);
        if (pager5 == null) Intrinsics.throwNpe();
        pager5.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 maps to pickup and page 1 to drop-off, the reverse of the radio
                // listener's mapping.
                switch (i) {

                    case 0:
                        RadioButton rdbPickup = (RadioButton) ScheduleDetailFragment.this.findViewById(R.id.rdbPickup);
                        Intrinsics.checkExpressionValueIsNotNull(rdbPickup, "rdbPickup");
                        rdbPickup.setChecked(true);

                        return;
                    case 1:
                        RadioButton rdbDropOff = (RadioButton) ScheduleDetailFragment.this.findViewById(R.id.rdbDropOff);
                        Intrinsics.checkExpressionValueIsNotNull(rdbDropOff, "rdbDropOff");
                        rdbDropOff.setChecked(true);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds a marker bitmap from a vector drawable resource, passing the stop order along. It
     * needs the fragment attached for a context and throws if no bitmap is produced.
     */
    private final Bitmap createMarkerIcon(int icon, Integer order) {
        Context context = getContext();
        if (context == null) Intrinsics.throwNpe();
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

        Bitmap bitmapFromVectorDrawable = DialogUtilsKt.getBitmapFromVectorDrawable(context, icon, order);
        if (bitmapFromVectorDrawable == null) Intrinsics.throwNpe();
        return bitmapFromVectorDrawable;
    }

    /**
     * Bus subscriber: when an updated booking has update status 1, the trip details are requested
     * again, and the observer rebinds the screen. Any other status is ignored.
     */
    @Subscribe
    public final void onBookUpdated(BookRecord bookRecord) {
        Intrinsics.checkParameterIsNotNull(bookRecord, "event");
        if (bookRecord.getBook().getUpdateStatus() == 1) {
            ScheduleDetailViewModel scheduleDetailViewModel = getViewModel();
            if (scheduleDetailViewModel == null) Intrinsics.throwNpe();
            String str = tripId;
            if (str == null) Intrinsics.throwNpe();
            scheduleDetailViewModel.getTripDetail(str);
        }
    }

    /**
     * Looks up a view under the fragment's root and caches it by id. With no root view it returns
     * null and caches nothing. A lookup that finds nothing caches null, so the next call for that
     * id searches again.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    /**
     * Safe to call before the cache exists; it only empties an existing map.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cached views belong to the destroyed view hierarchy, so they are dropped; without this,
     * the next view would get stale views back.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Pager showing the booking information
     */
    public final class TripPagerAdapter extends CachedFragmentPagerAdapter<Fragment> {

        @Override
        public int getCount() {
            // Always two pages: position 0 for pickups and 1 for drop-offs.
            return 2;
        }

        /**
         * Each page is a new BookingsFragment whose arguments carry its position and the current
         * trip id.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("tripId", ScheduleDetailFragment.this.tripId);

            BookingsFragment bookingsFragment = new BookingsFragment();
            bookingsFragment.setArguments(bundle);

            return bookingsFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pages have no titles.
            return null;
        }

        public TripPagerAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
            Intrinsics.checkParameterIsNotNull(mFragmentManager, "mFragmentManager");
        }
    }
}
