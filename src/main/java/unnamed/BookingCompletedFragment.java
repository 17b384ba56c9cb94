/*
 * Shows the outcome of a finished booking. Once the view exists and a book id has been set, it
 * asks the view model to complete the trip and shows the id as a subtitle. It then observes the
 * booking-finished events to fill the passenger list and total fare, and wires the done button to
 * go back to the main screen. Views are looked up through a per-view cache that onDestroyView
 * clears.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.driver.Header;
import com.ralvalix.driver.ui.main.MainActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookingCompletedFragment extends AppFragment<BookingViewModel> {
    /**
     * Maps a view id to the View found under the current root view. findViewById fills it lazily,
     * and it is emptied when the view is destroyed so that no view from an old hierarchy is handed
     * out.
     */
    private HashMap viewCache;
    /**
     * Must be set through setBookId before onViewCreated. When it is null the screen only sets up
     * its header and asks the view model for nothing.
     */
    private String bookId;

    /**
     * Static hooks that let the observer and click handler below reach the private goToMain and
     * bindTrip.
     */
    public static final void navigateToMain(BookingCompletedFragment fragment) {
        fragment.goToMain();
    }

    public static final void showTrip(BookingCompletedFragment fragment, Trip trip) {
        fragment.bindTrip(trip);
    }

    public final void setBookId(String str) {
        bookId = str;
    }

    @Inject
    public BookingCompletedFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Header header = (Header) findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(header, "header");
        setHeader(header);
        // Every step below needs the id, so without one the view model is never asked to complete
        // or load anything.
        if (this.bookId != null) {
            BookingViewModel viewModel = getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }
            String str = bookId;
            if (str == null) {
                Intrinsics.throwNpe();
            }
            // completeTrip is called first, before the observer is attached and before the load is
            // requested.
            viewModel.completeTrip(str);
            Object[] formatArgs = {this.bookId};
            // The id is shown after a hash sign, so id "A12" becomes the subtitle "#A12".
            String subtitle = String.format("#%s", Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(subtitle, "java.lang.String.format(format, *args)");
            setSubtitle(subtitle);
            viewModel = getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }
            // Bound to the view's lifecycle owner. Each emitted value is cast to Trip and passed
            // to bindTrip.
            viewModel.getBookingFinishedEvents().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    onTripChanged((Trip) o);
                }

                public final void onTripChanged(Trip trip) {
                    BookingCompletedFragment.showTrip(BookingCompletedFragment.this, trip);
                }
            });
            AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.btnDone);
            Intrinsics.checkExpressionValueIsNotNull(appCompatButton, "btnDone");
            // Click callback in Kotlin Function1 form, taking the clicked View. It sends the
            // fragment home and returns Unit.
            final class DoneClickHandler extends Lambda implements Function1 {
                DoneClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((View) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    BookingCompletedFragment.navigateToMain(BookingCompletedFragment.this);
                }
            }
            // Registered through the debounced click helper rather than a plain click listener.
            DialogUtilsKt.setOnClickListenerDebounced(appCompatButton, new DoneClickHandler());
            BookingViewModel viewModel2 = getViewModel();
            if (viewModel2 == null) {
                Intrinsics.throwNpe();
            }
            String str2 = bookId;
            if (str2 == null) {
                Intrinsics.throwNpe();
            }
            // The load is requested only after the observer is attached, so its result reaches
            // bindTrip through that observer.
            viewModel2.loadBookingFinished(str2);
            return;
        }
    }

    /**
     * A null trip leaves the screen unchanged. The list is rebuilt only when the trip has at least
     * one booking, but the total fare is always written. A missing total is shown as 0.0,
     * formatted in the trip's currency.
     */
    private final void bindTrip(Trip trip) {
        if (trip != null) {
            List bookings = trip.getBookings();
            Collection collection = bookings;
            boolean notEmpty = !(collection == null || collection.isEmpty());
            if (!(!notEmpty)) {
                setupBookingList(bookings, trip.getCurrencyISO());
            }
            TextView textView = (TextView) findViewById(R.id.tvTotalFare);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalFare");
            NumberFormatter numberFormatter = NumberFormatter.instance;
            String currencyISO = trip.getCurrencyISO();
            Double totalCharged = trip.getTotalCharged();
            textView.setText(numberFormatter.formatCurrency(currencyISO, totalCharged != null ? totalCharged.doubleValue() : 0.0d));
        }
    }

    /**
     * Each call installs a new PassengerAdapter, which also receives the view model, and a
     * vertical LinearLayoutManager built from the list's own context.
     */
    private final void setupBookingList(List<Booking> bookings, String currencyISO) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvBookingsCompleted);
        BookingViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        recyclerView.setAdapter(new PassengerAdapter(bookings, currencyISO, viewModel));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity. Otherwise it posts
     * NavigateHomeEvent on the bus, starts the intent from MainActivity.FACTORY.newIntent with
     * false, and finishes the host activity.
     */
    private final void goToMain() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
        getBus().post(new NavigateHomeEvent());
        activity.startActivity(MainActivity.FACTORY.newIntent(activity, Boolean.valueOf(false)));
        activity.finish();
    }

    /**
     * Returns the cached view for the id, or finds it under getView and caches it. Before the view
     * exists it returns null and caches nothing. A null lookup result is stored, but a null entry
     * reads as a miss, so it is searched again on the next call.
     */
    @Override
    public <T extends View> T findViewById(int i) {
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
        return (T) view;
    }

    @Override
    public int getLayoutId() {
        return 2131493011;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is cleared after the view is gone, so the next view hierarchy is searched afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
