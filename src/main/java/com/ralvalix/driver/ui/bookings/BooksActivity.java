/*
 * Shows booking screens and picks a fragment from the Intent extras each time an Intent arrives,
 * both on creation and in onNewIntent. If the view model reports a finished trip whose status is
 * neither STARTED nor IN_TRANSIT, it calls markTripStarted with that trip's id and shows
 * BookingCompletedFragment. Otherwise it shows TripBooksFragment, built from the "bookId" and
 * optional CompleteModel extras. In both cases it may show message dialogs taken from the
 * BookRecord or CompleteModel extras. The companion builds the launching Intents with exactly the
 * extras that handleIntent reads.
 */
package com.ralvalix.driver.ui.bookings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.driver.AppActivity;
import com.ralvalix.driver.R;

import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityExtensionsKt;
import unnamed.AppViewModel;
import unnamed.BookRecord;
import unnamed.BookingCompletedFragment;
import unnamed.BookingViewModel;
import unnamed.DialogUtilsKt;
import unnamed.PaymentCompletedDoneFragment;
import unnamed.Booking;
import unnamed.Trip;
import unnamed.TripBooksFragment;

public final class BooksActivity extends AppActivity<BookingViewModel>{

    /**
     * Holds the Intent factories; the static createIntent methods below only forward to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to Views; it is created lazily on the first findCachedView call.
     */
    private HashMap viewCache;

    @Override
    public  Class<BookingViewModel> getViewModelClass() {
        return BookingViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return 2131492915;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives each later Intent here and rebuilds its fragment exactly as
        // onCreate does.
        handleIntent(intent);
    }

    /**
     * Handles the intent passed to the activity.
     * Determines the appropriate fragment to display based on the booking status and intent data.
     * @param intent The intent containing data for the activity.
     */
    private void handleIntent(Intent intent) {
        BookRecord book = null;

        Object objEvent = null;
        if (intent != null) {
            // Extras are read with instanceof checks, so an absent extra or one of the wrong type
            // leaves the local null instead of throwing.
            objEvent = intent.getSerializableExtra("event");
        }
        if (objEvent instanceof BookRecord) {
            book = (BookRecord) objEvent;
        }

        PaymentCompletedDoneFragment.CompleteModel complete = null;

        Object  objComplete= null;
        if (intent != null) {
            objComplete = intent.getSerializableExtra("completeModel");
        }

        if (objComplete instanceof PaymentCompletedDoneFragment.CompleteModel) {
            complete = (PaymentCompletedDoneFragment.CompleteModel) objComplete;
        }

        final AppViewModel viewModel = getViewModel();

        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // The finished trip decides the screen; with null the code falls through to the trip list.
        Trip activeTrip = ((BookingViewModel)viewModel).getFinishedBooking();

        Trip.TripStatus[] activeBookStates ={Trip.TripStatus.STARTED, Trip.TripStatus.IN_TRANSIT};

        // For example, a status of STARTED shows the trip list. Any other status, including a null
        // one (contains finds no null element), enters this branch.
        if (activeTrip != null && !ArraysKt.contains(activeBookStates, activeTrip.getTripStatus())) {

            AppViewModel viewModel1 = getViewModel();

            if (viewModel1 == null) {
                Intrinsics.throwNpe();
            }

            BookingViewModel bookingViewModel = (BookingViewModel)viewModel1;

            String tripID=activeTrip.getTripId();

            if (tripID==null){
                Intrinsics.throwNpe();
            }

            // The finished trip's id is marked before the completed fragment replaces the content.
            bookingViewModel.markTripStarted(tripID);

            BookingCompletedFragment completedFragment = new BookingCompletedFragment();

            completedFragment.setBookId(activeTrip.getTripId());

            ActivityExtensionsKt.replaceFragment(this, completedFragment, R.id.mainLayout);

            if (book!= null){
                Booking bookItem = book.getBook();

                // Here the message is read from the BookRecord without a null check; only a
                // non-empty message opens a dialog.
                if (bookItem.getMsg().length() > 0) {
                    DialogUtilsKt.showMessage(this, bookItem.getMsg());
                }
            }

            if (complete != null && complete.getMsg().length() > 0) {
                DialogUtilsKt.showMessage(this, complete.getMsg());
            }
            // This return keeps TripBooksFragment from replacing the completed screen.
            return;
        }

        TripBooksFragment tripFragment = new TripBooksFragment();
        // bookId stays null when no Intent is given.
        String bookID = (intent != null) ? intent.getStringExtra("bookId") : null;

        if (book != null) {
            Booking item = book.getBook();
            int updateStatus = item.getUpdateStatus();
            CharSequence msg = item.getMsg();

            // For example, updateStatus -1 with "Done" shows the dialog. updateStatus 4 with
            // "Done" shows it only when the trip id is also non-empty. Any other status shows
            // nothing.
            if (updateStatus == -1 && msg.length() > 0) {
                DialogUtilsKt.showMessage(this, item.getMsg());
            }
            if (updateStatus == 4) {
                CharSequence tripID = item.getTripId();
                if (msg.length() > 0 && tripID != null && tripID.length() != 0) {
                    DialogUtilsKt.showMessage(this, item.getMsg());
                }
            }
        }

        // complete may be null when the Intent came from createIntent instead of
        // createIntentWithMsg.
        tripFragment.setModel(complete);
        tripFragment.setBookId(bookID);

        ActivityExtensionsKt.replaceFragment(this, tripFragment, R.id.mainLayout);
    }

    public static Intent createIntent(Context context, String bookId) {
        return Companion.createIntent(context, bookId, null);
    }

    public static Intent createIntent(Context context, String bookId, BookRecord book) {
        return Companion.createIntent(context, bookId, book);
    }

    public static Intent createIntentWithMsg(Context context, String bookId, String msg, BookRecord book) {
        return Companion.createIntentWithMsg(context, bookId, msg, book);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * NEW_TASK lets a non-activity Context, such as a service, start this activity; CLEAR_TOP
         * removes activities above an existing instance. A null book is stored as a null extra,
         * and handleIntent's instanceof check turns it back into null.
         */
        public final Intent createIntent(Context context, String bookId, BookRecord book) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(bookId, "bookId");

            return new Intent(context, BooksActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("bookId", bookId)
                    .putExtra("event", book);
        }

        /**
         * This variant also packs a CompleteModel built from bookId and msg, which handleIntent
         * passes to TripBooksFragment or shows as a dialog.
         */
        public final Intent createIntentWithMsg(Context context, String bookId,
                                                 String msg, BookRecord book) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(bookId, "bookId");
            Intrinsics.checkParameterIsNotNull(msg, "msg");

            return new Intent(context, BooksActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("bookId", bookId)
                    .putExtra("completeModel", new PaymentCompletedDoneFragment.CompleteModel(bookId, msg))
                    .putExtra("event", book);
        }
    }

    @Override
    public View findCachedView(int i) {
        // A null lookup is stored too, but it still misses on get, so a view that is absent is
        // searched again on each call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View myView = (View) viewCache.get(i);

        if (myView == null) {
            myView = findViewById(i);
            viewCache.put(i, myView);
        }

        return myView;
    }
}
