/*
 * Shows one side of a trip. The fragment reads a position and a tripId from its arguments and
 * looks the trip up through ScheduleDetailViewModel. It then fills in the zone name, the booked
 * and total seats, and the start time as a "day, time" label. Position 0 selects the route's
 * from-zone and sorts the trip's stops by pickup order; any other position selects the to-zone and
 * drop-off order. The sorted list goes to a BookingAdapter whose stage is that same position, with
 * callbacks that show a note dialog or pass a phone number to the view model. Views are looked up
 * through an id cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class BookingsFragment extends AppFragment<ScheduleDetailViewModel> {
    /**
     * Lazily created map from view id to the view found under getView(); entries are valid only
     * for the current view hierarchy, hence the clear in onDestroyView.
     */
    private HashMap viewCache;
    private final int layoutId;

    @Inject
    public BookingsFragment() {
        super();
        layoutId = 2131493149;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onViewCreated(View view, Bundle bundle) {
        int position;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // With no arguments bundle the position is 0. With a bundle that lacks "position" it is
        // -1, which is non-zero and so takes the to-zone and drop-off paths.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", -1);
        } else {
            position = 0;
        }
        Bundle tripArguments = getArguments();
        String tripId = null;
        if (tripArguments != null) {
            tripId = tripArguments.getString("tripId");
        }
        // Without a tripId, or when findTripDetail finds no trip, the method returns and nothing
        // is filled in.
        if (tripId != null) {
            AppViewModel viewModel = getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }
            Trip findTripDetail = ((ScheduleDetailViewModel) viewModel).findTripDetail(tripId);
            if (findTripDetail != null) {
                String zoneName;
                if (position == 0) {
                    zoneName = findTripDetail.getRouteFromZoneName();
                }
                else {
                    zoneName = findTripDetail.getRouteToZoneName();
                }
                CharSequence charSequence = zoneName;
                // A null or empty zone name leaves tvZoneName untouched. Names over 20 characters
                // show the first 20 plus an ellipsis, so a 25-character name becomes 23
                // characters.
                if (!(charSequence == null || charSequence.length() == 0)) {
                    if (zoneName.length() > 20) {
                        TextView tvZoneName = (TextView) findViewById(R.id.tvZoneName);
                        Intrinsics.checkNotNullExpressionValue(tvZoneName, "tvZoneName");
                        tvZoneName.setText((CharSequence) (StringsKt.take(zoneName, 20) + "..."));
                    } else {
                        TextView tvZoneName = (TextView) findViewById(R.id.tvZoneName);
                        Intrinsics.checkNotNullExpressionValue(tvZoneName, "tvZoneName");
                        tvZoneName.setText(charSequence);
                    }
                }
                TextView tvSeat = (TextView) findViewById(R.id.tvSeat);
                Intrinsics.checkNotNullExpressionValue(tvSeat, "tvSeat");
                // Booked and total seats are joined as "booked/total", so 3 and 12 give "3/12"; %s
                // renders a null value as "null".
                Object[] seatArgs = {findTripDetail.getBookedSeats(), findTripDetail.getSeats()};
                String seats = String.format("%s/%s", Arrays.copyOf(seatArgs, seatArgs.length));
                Intrinsics.checkNotNullExpressionValue(seats, "java.lang.String.format(format, *args)");
                tvSeat.setText((CharSequence) seats);
                TextView tvTime = (TextView) findViewById(R.id.tvTime);
                Intrinsics.checkNotNullExpressionValue(tvTime, "tvTime");
                tvTime.setText((CharSequence) formatDate(findTripDetail.getStartTime()));
                AppViewModel bookingsViewModel = getViewModel();
                if (bookingsViewModel == null) {
                    Intrinsics.throwNpe();
                }
                // The stops for the same tripId become the rows, and the position decides both
                // their order and the adapter's layout.
                showBookings(position, ((ScheduleDetailViewModel) bookingsViewModel).getStops(tripId));
            }
            else {
                return;
            }
        }
        else {
            return;
        }
    }

    /**
     * sortedWith returns a new list, leaving the passed list's order as it was; bookings with
     * equal order keep their relative order because the sort is stable.
     */
    private final void showBookings(int position, List<Booking> list) {
        final List<Booking> sortedBooks = CollectionsKt.sortedWith((Iterable<Booking>) list, new OrderComparator<Booking>(position));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvBookings);
        AppViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        // Shows the note in a titled dialog, skipped when the fragment has no activity at tap
        // time.
        Function1<String, Unit> onNoteClick = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                Intrinsics.checkNotNullParameter(str, "it");
                FragmentActivity activity = BookingsFragment.this.getActivity();
                if (activity != null) {
                    String title = BookingsFragment.this.getString(2131690249);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.note)");
                    DialogUtilsKt.showTitledMessage(activity, title, str);
                }
                return Unit.INSTANCE;
            }
        };

        // The call callback looks the view model up again when invoked and forwards the phone
        // number to dispatchPhone.
        recyclerView.setAdapter(new BookingAdapter(sortedBooks, position, (ScheduleDetailViewModel) viewModel, onNoteClick, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                Intrinsics.checkNotNullParameter(str, "it");
                AppViewModel viewModel = BookingsFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((ScheduleDetailViewModel) viewModel).dispatchPhone(str);
                return Unit.INSTANCE;
            }
        }));
        Context context = recyclerView.getContext();
        // A LinearLayoutManager with default settings lays the rows out as one vertical list.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(context));
    }

    /**
     * Builds the label as "day, time", where day is a today or tomorrow string resource or a
     * formatted date, and falls back to just the time when the day text is empty. A null input is
     * replaced with the current UTC instant rendered by Date.toString, and that same string is
     * parsed below by DateUtils.parseDate.
     */
    private final String formatDate(String str) {
        String day;
        if (str == null) {
            str = DateTime.now(DateTimeZone.UTC).toDate().toString();
            Intrinsics.checkNotNullExpressionValue(str, "DateTime.now(DateTimeZone.UTC).toDate().toString()");
        }
        DateUtils companion = DateUtils.Companion;
        AppViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        String formatTime = companion.formatTimeOfDayFromString(str, ((ScheduleDetailViewModel) viewModel).isTripAvailable());
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(DateUtils.Companion.parseDate(str).getTime());
        int today = now.get(Calendar.DAY_OF_MONTH);
        // Month and year are compared before now is moved a day ahead below, so the today check
        // uses the real current date.
        boolean sameMonthAndYear = now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == date.get(Calendar.MONTH);
        // Calendar is lenient by default, so setting the day of month to today + 1 rolls over. On
        // the last day of a 31-day month, day 32 becomes day 1 of the next month, making tomorrow
        // 1 and MONTH the next month.
        now.set(Calendar.DAY_OF_MONTH, today + 1);
        int tomorrow = now.get(Calendar.DAY_OF_MONTH);
        int dateDay = date.get(Calendar.DAY_OF_MONTH);
        // Today is matched on day of month, month and year. Tomorrow also needs the month to match.
        if (today == dateDay && sameMonthAndYear) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            day = activity.getString(2131690444);
        } else if (tomorrow != dateDay || now.get(Calendar.MONTH) != date.get(Calendar.MONTH)) {
            day = DateUtils.Companion.formatDate(DateUtils.Companion.parseDate(str));
        } else {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            day = activity.getString(2131690446);
        }
        CharSequence charSequence = day;
        // The "^ true" negates the emptiness test, so the comma form is used only for a non-empty
        // day text.
        if ((charSequence == null || charSequence.length() == 0) ^ true) {
            Object[] dayAndTime = {day, formatTime};
            return String.format("%s, %s", Arrays.copyOf(dayAndTime, dayAndTime.length));
        }
        Object[] timeOnly = {formatTime};
        return String.format("%s", Arrays.copyOf(timeOnly, timeOnly.length));
    }

    /**
     * Orders bookings by pickUpOrder when position is 0 and by dropOffOrder otherwise. A null
     * order counts as Integer.MAX_VALUE, so bookings without one sort after all numbered ones:
     * orders 2, null, 1 sort as 1, 2, null.
     */
    public static final class OrderComparator<T> implements Comparator<T> {
        public OrderComparator(int i) {
            this.position = i;
        }

        @Override
        public final int compare(T t, T t2) {
            Booking first = (Booking) t;
            int firstOrder;
            int secondOrder = Integer.MAX_VALUE;
            if (this.position == 0) {
                Integer pickUpOrder = first.getPickUpOrder();
                firstOrder = pickUpOrder != null ? pickUpOrder.intValue() : Integer.MAX_VALUE;
            } else {
                Integer dropOffOrder = first.getDropOffOrder();
                firstOrder = dropOffOrder != null ? dropOffOrder.intValue() : Integer.MAX_VALUE;
            }
            Integer valueOf = Integer.valueOf(firstOrder);
            Booking second = (Booking) t2;
            if (this.position == 0) {
                Integer pickUpOrder = second.getPickUpOrder();
                if (pickUpOrder != null) {
                    secondOrder = pickUpOrder;
                }
            } else {
                Integer dropOffOrder = second.getDropOffOrder();
                if (dropOffOrder != null) {
                    secondOrder = dropOffOrder;
                }
            }
            return ComparisonsKt.compareValues(valueOf, Integer.valueOf(secondOrder));
        }

        final int position;
    }

    /**
     * Returns the cached view for the id if there is one; otherwise it looks the view up under
     * getView() and stores the result. A lookup that finds nothing stores null, which the next
     * call treats as a miss and looks up again. With no view at all it returns null without
     * touching the cache.
     */
    @Override
    public <T extends View> T findViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return (T) view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return (T) findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is cleared after super.onDestroyView, so no view from the destroyed hierarchy is
     * returned once a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
