/*
 * Shows one booking offer to a driver, with a countdown bar, a map and the booking details, and
 * lets the driver accept it or let it lapse. onViewCreated looks the booking up by bookId through
 * the view model, attaches LiveData observers for status, accepted-id and error codes, binds the
 * views with bindBook and starts the map with setupMap. acceptOffer does the accepting: it hands
 * assigned bookings to handleAssignedBook, and for the rest it reports a location to acceptJob.
 * When the countdown's onFinish fires, it removes or closes the offer unless bookingAccepted was
 * set first. Most outcomes end by finishing the host activity, BookRecord events travel over the
 * Otto bus, and view lookups go through a per-view cache that onDestroyView clears.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.ralvalix.driver.ui.note.NoteActivity;
import com.mivitra.lib.ui.TextView;
import com.mivitra.mapprovider.map.QUpMap;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class OfferFragment extends AppFragment<DispatchViewModel> {
    /**
     * Bottom-sheet behaviour of the cst_slide panel. It is set in onViewCreated and read by the
     * layout listener and by onMapReady for the peek height, so it is null until then.
     */
    private BottomSheetBehavior<?> sheetBehavior;
    /**
     * Key of the booking shown here. getCurrentBookOrFinish, the bookings-screen launch, the
     * status-event match and the countdown removal all use it; it is empty until injected.
     */
    @Inject
    public String bookId = "";
    /**
     * Set once an accept starts, either from a tap or from the intent extra. The countdown's
     * onFinish checks it, so an accepted offer is not removed or closed when time runs out.
     */
    private boolean bookingAccepted;
    /**
     * Becomes true in onMapReady; moveToCurrentLocation places markers only after that.
     */
    private boolean mapReady;
    /**
     * Kept so that onDestroyView can cancel the timer before its ticks reach a destroyed view.
     */
    private CountDownTimer countDownTimer;
    /**
     * Marker at the device's current location. It is created on the first updateMarkers call and
     * moved on later ones.
     */
    private MapMarker<Object> pickupMarker;
    /**
     * Marker at the pickup that carries the distance and ETA bitmap. It is removed and rebuilt,
     * not moved, on each updateMarkers call.
     */
    private MapMarker<Object> etaMarker;
    /**
     * Copied from the view model's isReservation in onViewCreated. When true, the fare line shows
     * the total without promo and the promo badge is hidden.
     */
    private Boolean showTotalFare = false;
    // Views looked up by id, kept until the view is destroyed
    private HashMap viewCache;

    /**
     * Returns the view with the given id under the fragment's root and memoises results in
     * viewCache. A null lookup is stored, but a stored null reads as a miss, so that id is
     * searched again next time. With no root view yet, it returns null and caches nothing.
     */
    @Override
    public View findViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View foundView = root.findViewById(viewId);
            this.viewCache.put(viewId, foundView);
            return foundView;
        } else {
            return cachedView;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492986;
    }

    /**
     * Binds the offer screen. If the booking is gone, getCurrentBookOrFinish has already finished
     * the activity and nothing is wired. Otherwise the order is: log the receive event, report
     * receipt with the device location, observe status, accepted-id and error codes, hook the
     * buttons and the sheet, bind the booking (which also starts the countdown), start the map,
     * and show the tour when the driver is available.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Booking book = this.getCurrentBookOrFinish();
        if (book != null) {
            // Any Throwable from analytics is swallowed so that a logging failure does not stop
            // the offer from binding.
            try {
                Analytics.getInstance(this.getActivity()).logEvent("Android - Receive booking");
            } catch (Throwable ignored) {
            }

            DispatchViewModel viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            // Read before bindBook, because bindBook and bindBookDetails both branch on this flag.
            this.showTotalFare = viewModel.isReservation();
            this.requestLocationForBook(book);
            viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            LifecycleOwner owner = this;
            // A non-null status code goes to startBookingStatus, which publishes the booking,
            // schedules a reminder and closes the offer after a message; null values are ignored.
            viewModel.getStatusCodeState().observe(owner, new Observer() {
                @Override
                public void onChanged(Object value) {
                    this.onStatusCode((Integer) value);
                }

                public final void onStatusCode(Integer status) {
                    if (status != null) {
                        OfferFragment.this.startBookingStatus(status);
                    }

                }
            });
            viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            // A non-empty accepted booking id opens the bookings screen for that id and finishes
            // this activity; null or empty ids do nothing.
            viewModel.getAcceptedBookIdState().observe(owner, new Observer() {
                @Override
                public void onChanged(Object value) {
                    this.onAcceptedBookId((String) value);
                }

                public final void onAcceptedBookId(String acceptedBookId) {
                    CharSequence text = acceptedBookId;
                    if (text != null && text.length() != 0) {
                        OfferFragment.this.openBooksActivity(acceptedBookId);
                    }

                }
            });
            viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            // Maps error codes to a toast followed by finish. Code 2 gives the booking-taken
            // message, 3 or 4 the timeout message, and any other value, null included, the generic
            // error. For example, 4 fails the first test, then fails the compound test because it
            // equals 4, so showTimeoutDialog runs.
            viewModel.getErrorCodeState().observe(owner, new Observer() {
                @Override
                public void onChanged(Object value) {
                    this.onErrorCode((Integer) value);
                }

                public final void onErrorCode(Integer errorCode) {
                    if (errorCode != null && errorCode == 2) {
                        OfferFragment.this.showBookingTakenDialog();
                    } else if ((errorCode == null || errorCode != 3) && (errorCode == null || errorCode != 4)) {
                        OfferFragment.this.showErrorDialog();
                    } else {
                        OfferFragment.this.showTimeoutDialog();
                    }

                }
            });
            // The close button calls isCustomBackEnabled for its side effects, which decline an
            // unassigned booking or handle an assigned one. Its return value is not used, and the
            // activity is then finished if still attached.
            ImageButton imv_close = (ImageButton) this.findViewById(R.id.imv_close);
            Intrinsics.checkExpressionValueIsNotNull(imv_close, "imv_close");
            DialogUtilsKt.setOnClickListenerDebounced(imv_close, new Function1() {
                @Override
                public Object invoke(Object clicked) {
                    this.invoke((View) clicked);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    OfferFragment.this.isCustomBackEnabled();
                    FragmentActivity activity = OfferFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }

                }
            });
            // The no-thanks text declines and closes in the same way as the close button.
            TextView tv_no_thanks = (TextView) this.findViewById(R.id.tv_no_thanks);
            Intrinsics.checkExpressionValueIsNotNull(tv_no_thanks, "tv_no_thanks");
            DialogUtilsKt.setOnClickListenerDebounced(tv_no_thanks, new Function1() {
                @Override
                public Object invoke(Object clicked) {
                    this.invoke((View) clicked);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    OfferFragment.this.isCustomBackEnabled();
                    FragmentActivity activity = OfferFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }

                }
            });
            // Tapping the passenger avatar starts the accept flow.
            CircleImageView imv_avatar = (CircleImageView) this.findViewById(R.id.imv_avatar);
            Intrinsics.checkExpressionValueIsNotNull(imv_avatar, "imv_avatar");
            DialogUtilsKt.setOnClickListenerDebounced(imv_avatar, new Function1() {
                @Override
                public Object invoke(Object clicked) {
                    this.invoke((View) clicked);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    OfferFragment.this.acceptOffer();
                }
            });
            // BottomSheetBehavior.from throws unless cst_slide is a child of a CoordinatorLayout
            // that carries a bottom-sheet behaviour.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(this.findViewById(R.id.cst_slide));
            this.sheetBehavior = behavior;
            BottomSheetBehavior<?> currentBehavior = this.sheetBehavior;
            if (currentBehavior != null) {
                // The sheet opens fully expanded.
                currentBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            Intrinsics.checkExpressionValueIsNotNull(behavior, "behavior");
            // Rotates the v1 arrow to 180 degrees when the sheet reaches the expanded state and
            // back to 0 when it collapses. The arrow is skipped if the view is missing.
            DialogUtilsKt.addStateChangeCallback(behavior, new Function1() {
                @Override
                public Object invoke(Object state) {
                    this.invoke(((Number) state).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int state) {
                    ImageView arrow;
                    // Other states leave the rotation unchanged.
                    switch (state) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            arrow = (ImageView) OfferFragment.this.findViewById(R.id.v1);
                            if (arrow != null) {
                                DialogUtilsKt.rotate(arrow, 180.0F);
                            }
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            arrow = (ImageView) OfferFragment.this.findViewById(R.id.v1);
                            if (arrow != null) {
                                DialogUtilsKt.rotate(arrow, 0.0F);
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
            // Besides filling the views, bindBook starts the countdown and may start the accept
            // flow from the intent extra.
            this.bindBook(book);
            this.setupMap();
            // After every layout of the sheet, sets its peek height to the current cst_main
            // height, so the collapsed sheet shows exactly that block. onMapReady later reads the
            // same peek height as the map's bottom padding.
            this.findViewById(R.id.cst_slide).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    BottomSheetBehavior<?> sheet = OfferFragment.this.sheetBehavior;
                    if (sheet != null) {
                        ConstraintLayout cstMain = (ConstraintLayout) OfferFragment.this
                                .findViewById(R.id.cst_main);
                        Intrinsics.checkExpressionValueIsNotNull(cstMain, "cst_main");
                        sheet.setPeekHeight(cstMain.getHeight());
                    }

                }
            });
            viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            // The tour that highlights the countdown bar is shown only when the view model reports
            // the driver as available.
            if (viewModel.isAvailable()) {
                Context context = this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                new Tour.Builder(context).target((ProgressBar) this.findViewById(R.id.countTime))
                        .title((CharSequence) this.getString(2131690412))
                        .layout(2131493182).offset(48)
                        .color(Color.parseColor("#5891D8")).focusable(true).radius(0).dismissOnTouch(false).build()
                        .show();
            }

        }
    }

    /**
     * The map view is shown on resume and hidden on pause, following the fragment lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QUpMap) this.findViewById(R.id.map)).show();
    }

    @Override
    public void onPause() {
        ((QUpMap) this.findViewById(R.id.map)).hide();
        super.onPause();
    }

    /**
     * Stops the alert sound and vibration and cancels the countdown before the views go, so no
     * onTick or onFinish runs against a destroyed view. The cache is cleared after super, so later
     * lookups resolve against the next view hierarchy.
     */
    @Override
    public void onDestroyView() {
        AlertHelper.INSTANCE.stopSound();
        AlertHelper.INSTANCE.cancelVibration();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Back handling. An unassigned booking is first declined through the view model, then
     * handleAssignedBook decides whether the press is consumed. When the booking no longer exists,
     * the activity has already been finished and false is returned.
     */
    @Override
    public boolean isCustomBackEnabled() {
        Booking book = this.getCurrentBookOrFinish();
        if (book != null) {
            if (!book.isAssignedJob()) {
                DispatchViewModel viewModel = this.getViewModel();
                if (viewModel != null) {
                    viewModel.declineBook(book);
                }
            }

            return this.handleAssignedBook(book);
        } else {
            return false;
        }
    }

    /**
     * Toast and finish for error code 2; each step is skipped once the fragment is detached.
     */
    private final void showBookingTakenDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131689623, true);
        }

        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Toast and finish for error codes 3 and 4.
     */
    private final void showTimeoutDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131689615, true);
        }

        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Handles bookings already assigned to the driver and returns true when it has dealt with
     * them. An assigned booking with status 3 opens the bookings screen for bookId. An assigned
     * reservation shows a message whose acknowledgement finishes the activity. Unassigned
     * bookings, and assigned ones with another status that are not reservations, return false so
     * callers carry on with their own path.
     */
    private final boolean handleAssignedBook(Booking book) {
        if (book.isAssignedJob()) {
            if (book.getStatus() == 3) {
                this.openBooksActivity(this.bookId);
                return true;
            }

            if (book.isReservation()) {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    DialogUtilsKt.showMessageResWithListener(activity, 2131689792, new Function0() {
                        @Override
                        public Object invoke() {
                            this.runAction();
                            return Unit.INSTANCE;
                        }

                        public final void runAction() {
                            FragmentActivity hostActivity = OfferFragment.this.getActivity();
                            if (hostActivity != null) {
                                hostActivity.finish();
                            }

                        }
                    });
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Bus event. On a "reconnect" status, it retries the accept when the activity was launched
     * with the accept extra, because bindBook only accepts straight away while online. Throws if
     * the fragment has no activity.
     */
    @Subscribe
    public final void onReconnectEvent(ApiResult event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (Intrinsics.areEqual((Object) event.getStatus(), (Object) "reconnect")) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (activity.getIntent().getBooleanExtra("accept", false)) {
                this.acceptOffer();
            }
        }

    }

    /**
     * Reports that the offer was received, with the booking, its source and the location passed on
     * as delivered.
     */
    private final void requestLocationForBook(final Booking book) {
        this.requestLocation(new Function1() {
            @Override
            public Object invoke(Object location) {
                this.invoke((Location) location);
                return Unit.INSTANCE;
            }

            public final void invoke(Location it) {
                DispatchViewModel viewModel = OfferFragment.this.getViewModel();
                if (viewModel != null) {
                    viewModel.reportReceived(book, book.getBookFrom(), it);
                }

            }
        });
    }

    /**
     * Starts an accept. Assigned bookings that handleAssignedBook deals with only mark the offer
     * accepted. For all others the device location is requested, and acceptJob gets the booking,
     * that location and the bar's remaining milliseconds.
     */
    private final void acceptOffer() {
        final Booking book = this.getCurrentBookOrFinish();
        if (book != null) {
            if (this.handleAssignedBook(book)) {
                this.bookingAccepted = true;
            } else {
                this.requestLocation(new Function1() {
                    @Override
                    public Object invoke(Object location) {
                        this.invoke((Location) location);
                        return Unit.INSTANCE;
                    }

                    // Nothing happens if the fragment was detached while the location request was
                    // pending.
                    public final void invoke(Location currentLocation) {
                        if (OfferFragment.this.isAdded()) {
                            Location location = currentLocation;
                            // Without a fix, a Location built from the booking's own latitude and
                            // longitude is used, labelled with the provider "offered".
                            if (currentLocation == null) {
                                location = new Location("offered");
                                location.setLatitude(book.getLat());
                                location.setLongitude(book.getLng());
                            }

                            // Set before acceptJob, so a countdown that finishes meanwhile does
                            // not remove the booking.
                            OfferFragment.this.bookingAccepted = true;
                            DispatchViewModel viewModel = OfferFragment.this.getViewModel();
                            if (viewModel != null) {
                                // Progress is the remaining time in milliseconds as last set by
                                // onTick, or null when the bar is not found.
                                Integer progress = null;
                                ProgressBar countTime = (ProgressBar) OfferFragment.this
                                        .findViewById(R.id.countTime);
                                if (countTime != null) {
                                    progress = countTime.getProgress();
                                }

                                viewModel.acceptJob(book, location, progress);
                            }
                        }

                    }
                });
            }
        }

    }

    /**
     * Generic error toast and finish, used for any error code other than 2, 3 or 4, and for null.
     */
    private final void showErrorDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131689605, true);
        }

        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Posts BookingClosedEvent on the bus, opens the bookings screen for the given id and finishes
     * this activity. Does nothing once the fragment is detached.
     */
    private final void openBooksActivity(String bookId) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            this.getBus().post(new BookingClosedEvent());
            this.startActivity(BooksActivity.createIntent(activity, bookId));
            activity.finish();
        }

    }

    /**
     * Reacts to a status code. It marks the booking with update status 2, publishes it as a
     * BookRecord, schedules a reminder for that status, then shows a message whose acknowledgement
     * finishes the activity. onBookStatusEvent ignores the BookRecord published here, because it
     * only acts on -2, -1 and 4. Throws if the fragment has no activity.
     */
    private final void startBookingStatus(int status) {
        Booking book = this.getCurrentBookOrFinish();
        if (book != null) {
            book.setUpdateStatus(2);
            this.getBus().post(new BookRecord(book));
            BookingNotificationHelper notificationHelper = BookingNotificationHelper.INSTANCE;
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            notificationHelper.scheduleBookReminder(activity, status, book);
            activity = this.getActivity();
            if (activity != null) {
                DialogUtilsKt.showMessageResWithListener(activity, 2131689792, new Function0() {
                    @Override
                    public Object invoke() {
                        this.runAction();
                        return Unit.INSTANCE;
                    }

                    public final void runAction() {
                        FragmentActivity hostActivity = OfferFragment.this.getActivity();
                        if (hostActivity != null) {
                            hostActivity.finish();
                        }

                    }
                });
            }
        }

    }

    /**
     * For update statuses -2, -1 and 4, shows the booking's own message. Acknowledging it finishes
     * the activity only when the event's booking id equals this fragment's bookId, so events for
     * other bookings leave the screen open. Other statuses are ignored.
     */
    @Subscribe
    public final void onBookStatusEvent(BookRecord event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        final Booking book = event.getBook();
        switch (book.getUpdateStatus()) {
            case -2:
            case -1:
            case 4: {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    DialogUtilsKt.showMessageWithListener(activity, book.getMsg(), new Function0() {
                        @Override
                        public Object invoke() {
                            this.runAction();
                            return Unit.INSTANCE;
                        }

                        public final void runAction() {
                            if (Intrinsics.areEqual((Object) book.getBookId(), (Object) OfferFragment.this.bookId)) {
                                FragmentActivity hostActivity = OfferFragment.this.getActivity();
                                if (hostActivity != null) {
                                    hostActivity.finish();
                                }
                            }

                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the decline link; bindBook calls this for assigned bookings.
     */
    private final void hideNoThanksView() {
        TextView tv_no_thanks = (TextView) this.findViewById(R.id.tv_no_thanks);
        Intrinsics.checkExpressionValueIsNotNull(tv_no_thanks, "tv_no_thanks");
        DialogUtilsKt.makeGone(tv_no_thanks);
    }

    /**
     * Fills the offer panel from the booking and starts the countdown. Throws when the offer
     * interval is missing or not a decimal number, when the pickup time is set but the pickup
     * location is null, or when the fragment has no activity.
     */
    private final void bindBook(Booking book) {
        this.bindBookDetails(book);
        TextView tv_book_id = (TextView) this.findViewById(R.id.tv_book_id);
        Intrinsics.checkExpressionValueIsNotNull(tv_book_id, "tv_book_id");
        tv_book_id.setText(this.bookId);
        if (book.isAssignedJob()) {
            this.hideNoThanksView();
        }

        // The interval is treated as milliseconds, and the remaining time is the interval minus
        // the time since receipt. For example, "30000" received 5000 ms ago starts the countdown
        // at 25000. A receive time of 0 counts as just received.
        String offerInterval = book.getOfferInterval();
        if (offerInterval == null) {
            Intrinsics.throwNpe();
        }

        long duration = Long.parseLong(offerInterval);
        long elapsed;
        if (book.getReceivedTime() != 0L) {
            elapsed = System.currentTimeMillis() - book.getReceivedTime();
        } else {
            elapsed = 0L;
        }

        // If the whole interval has already passed, the duration is zero or negative and
        // CountDownTimer calls onFinish as soon as it is started.
        this.startCountdown((int) (duration - elapsed));
        TextView tv_vehicle_type = (TextView) this.findViewById(R.id.tv_vehicle_type);
        Intrinsics.checkExpressionValueIsNotNull(tv_vehicle_type, "tv_vehicle_type");
        tv_vehicle_type.setText(book.getVehicleType());
        DispatchViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // The fare line is shown only when isBookExpired returns true for the vehicle type and the
        // ride is not free.
        boolean isExpire = viewModel.isBookExpired(book.getVehicleType());
        Double fare = book.getFare();
        double feeValue;
        if (fare != null) {
            feeValue = fare.doubleValue();
        } else {
            feeValue = 0.0D;
        }

        // A ride counts as free only when its fare is zero or missing, it has no destination and
        // its rate type is 0. For example, a null fare with a destination set is not free.
        boolean freeFee;
        Integer freeTypeRate;
        if (feeValue == 0.0D && book.getDestination() == null && (freeTypeRate = book.getTypeRate()) != null
                && freeTypeRate == 0) {
            freeFee = true;
        } else {
            freeFee = false;
        }

        // With showTotalFare, the line shows the total without promo (0 if missing); otherwise it
        // shows the fare itself. Both are formatted in the booking's currency.
        if (isExpire && !freeFee) {
            Boolean showTotal = this.showTotalFare;
            if (showTotal == null) {
                Intrinsics.throwNpe();
            }

            if (showTotal) {
                TextView tv_eta_fare = (TextView) this.findViewById(R.id.tv_eta_fare);
                Intrinsics.checkExpressionValueIsNotNull(tv_eta_fare, "tv_eta_fare");
                NumberFormatter formatter = NumberFormatter.instance;
                String currencyISO = book.getCurrencyISO();
                Double totalWithoutPromo = book.getTotalWithoutPromo();
                double total;
                if (totalWithoutPromo != null) {
                    total = totalWithoutPromo.doubleValue();
                } else {
                    total = 0.0D;
                }

                tv_eta_fare.setText(formatter.formatCurrency(currencyISO, total));
            } else {
                TextView tv_eta_fare = (TextView) this.findViewById(R.id.tv_eta_fare);
                Intrinsics.checkExpressionValueIsNotNull(tv_eta_fare, "tv_eta_fare");
                tv_eta_fare.setText(NumberFormatter.instance.formatCurrency(book.getCurrencyISO(), feeValue));
            }

            TextView tv_eta_fare2 = (TextView) this.findViewById(R.id.tv_eta_fare);
            Intrinsics.checkExpressionValueIsNotNull(tv_eta_fare2, "tv_eta_fare");
            DialogUtilsKt.makeVisible(tv_eta_fare2);
        } else {
            TextView tv_eta_fare3 = (TextView) this.findViewById(R.id.tv_eta_fare);
            Intrinsics.checkExpressionValueIsNotNull(tv_eta_fare3, "tv_eta_fare");
            DialogUtilsKt.makeGone(tv_eta_fare3);
        }

        // Rate label: type rate 2 uses the package rate name and 3 a fixed string. Otherwise the
        // type mode picks one of two strings, and any other mode hides the label and sets it to an
        // empty string.
        String packageOrTypeRate;
        Integer typeRate = book.getTypeRate();
        if (typeRate != null && typeRate == 2) {
            packageOrTypeRate = book.getPackageRateName();
        } else if (typeRate != null && typeRate == 3) {
            packageOrTypeRate = this.getString(2131690348);
        } else {
            switch (book.getTypeMode()) {
                case 1:
                    packageOrTypeRate = this.getString(2131690106);
                    break;
                case 2:
                    packageOrTypeRate = this.getString(2131690440);
                    break;
                default:
                    TextView tv_type_rate = (TextView) this.findViewById(R.id.tv_type_rate);
                    Intrinsics.checkExpressionValueIsNotNull(tv_type_rate, "tv_type_rate");
                    DialogUtilsKt.makeGone(tv_type_rate);
                    packageOrTypeRate = "";
                    break;
            }
        }

        TextView tv_type_rate2 = (TextView) this.findViewById(R.id.tv_type_rate);
        Intrinsics.checkExpressionValueIsNotNull(tv_type_rate2, "tv_type_rate");
        tv_type_rate2.setText(packageOrTypeRate);
        // A null pickup time shows a fixed string. Otherwise the time is formatted in the pickup
        // location's time zone, with the view model's tracking flag passed to the formatter.
        if (book.getPickUpTime() == null) {
            ((TextView) this.findViewById(R.id.tv_pick_time)).setText(2131690254);
        } else {
            DateUtils dateUtils = DateUtils.INSTANCE;
            String pickUpTime = book.getPickUpTime();
            if (pickUpTime == null) {
                Intrinsics.throwNpe();
            }

            BookingLocation pickup = book.getPickup();
            if (pickup == null) {
                Intrinsics.throwNpe();
            }

            String timezone = pickup.getTimezone();
            DispatchViewModel timeViewModel = this.getViewModel();
            if (timeViewModel == null) {
                Intrinsics.throwNpe();
            }

            String pickTime = dateUtils.formatMonthDayTimeWithZone(pickUpTime, timezone, timeViewModel.isTracking());
            TextView tv_pick_time2 = (TextView) this.findViewById(R.id.tv_pick_time);
            Intrinsics.checkExpressionValueIsNotNull(tv_pick_time2, "tv_pick_time");
            tv_pick_time2.setText(pickTime);
        }

        // A null or empty passenger name falls back to a fixed string.
        CharSequence psgName = book.getPsgName();
        String passengerName;
        if (psgName == null || psgName.length() == 0) {
            passengerName = this.getString(2131690230);
        } else {
            passengerName = book.getPsgName();
        }

        TextView tv_psg_name = (TextView) this.findViewById(R.id.tv_psg_name);
        Intrinsics.checkExpressionValueIsNotNull(tv_psg_name, "tv_psg_name");
        tv_psg_name.setText(passengerName);
        // Rank 1 adds an end drawable to the name with 8 px of padding; no drawable is set when
        // there is no context.
        if (book.getRank() == 1) {
            TextView tvPsgName = (TextView) this.findViewById(R.id.tv_psg_name);
            Intrinsics.checkExpressionValueIsNotNull(tvPsgName, "tv_psg_name");
            tvPsgName.setCompoundDrawablePadding(8);
            tvPsgName = (TextView) this.findViewById(R.id.tv_psg_name);
            Context context = this.getContext();
            tvPsgName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    context != null ? DialogUtilsKt.getDrawable(context, 2131231276) : null, null);
        }

        // Pricing type 1 shows the affiliate badge, and the sharing badge follows
        // isDispatchRideSharing; each view is otherwise hidden.
        if (book.getPricingType() == 1) {
            ImageView imgAffiliateRide = (ImageView) this.findViewById(R.id.imgAffiliateRide);
            Intrinsics.checkExpressionValueIsNotNull(imgAffiliateRide, "imgAffiliateRide");
            DialogUtilsKt.makeVisible(imgAffiliateRide);
        } else {
            ImageView imgAffiliateRide = (ImageView) this.findViewById(R.id.imgAffiliateRide);
            Intrinsics.checkExpressionValueIsNotNull(imgAffiliateRide, "imgAffiliateRide");
            DialogUtilsKt.makeGone(imgAffiliateRide);
        }

        if (book.isDispatchRideSharing()) {
            ImageView imgSharingRate = (ImageView) this.findViewById(R.id.imgSharingRate);
            Intrinsics.checkExpressionValueIsNotNull(imgSharingRate, "imgSharingRate");
            DialogUtilsKt.makeVisible(imgSharingRate);
        } else {
            ImageView imgSharingRate = (ImageView) this.findViewById(R.id.imgSharingRate);
            Intrinsics.checkExpressionValueIsNotNull(imgSharingRate, "imgSharingRate");
            DialogUtilsKt.makeGone(imgSharingRate);
        }

        // Loads the avatar as a bitmap from the repository's server URL followed by the avatar
        // path. A null or empty path leaves the avatar view untouched.
        CharSequence psgAvatar = book.getPsgAvatar();
        if (psgAvatar != null && psgAvatar.length() != 0) {
            RequestManager requestManager = Glide.with(this.getActivity());
            StringBuilder avatarUrl = new StringBuilder();
            DispatchViewModel avatarViewModel = this.getViewModel();
            if (avatarViewModel == null) {
                Intrinsics.throwNpe();
            }

            // The URL is the image server URL followed directly by the avatar path, with no
            // separator added.
            requestManager.load(avatarUrl.append(avatarViewModel.getRepository().getServerUrl()).append(book.getPsgAvatar()).toString())
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The view may be gone by the time the image arrives, because
                            // findViewById returns null without a root view; the bitmap is then
                            // dropped.
                            if (resource == null) {
                                return;
                            }

                            if ((CircleImageView) OfferFragment.this.findViewById(R.id.imv_avatar) == null) {
                                return;
                            }

                            ((CircleImageView) OfferFragment.this.findViewById(R.id.imv_avatar)).setImageBitmap(resource);
                        }
                    });
        }

        // Disposes the notification manager's timer, if one exists, once the offer is on screen;
        // any error from this is ignored.
        try {
            Disposable timerDisposable = BookNotificationManager.Companion.getTimerDisposable();
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
        } catch (Throwable ignored) {
        }

        // When the activity was started with the accept extra, the offer is treated as accepted at
        // once. Loading is shown and bookingAccepted is set even when offline, and
        // onReconnectEvent retries the accept after a reconnect.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        if (activity.getIntent().getBooleanExtra("accept", false)) {
            this.showLoading();
            this.bookingAccepted = true;
            DispatchViewModel acceptViewModel = this.getViewModel();
            if (acceptViewModel == null) {
                Intrinsics.throwNpe();
            }

            if (acceptViewModel.isOnline()) {
                this.acceptOffer();
            }
        }

    }

    /**
     * Fills the address, badge, note, flight and payment lines, then the services. Throws when the
     * pickup location is null.
     */
    private final void bindBookDetails(final Booking book) {
        BookingLocation pickup = book.getPickup();
        if (pickup == null) {
            Intrinsics.throwNpe();
        }

        TextView tvPickUp = (TextView) this.findViewById(R.id.tvPickUp);
        Intrinsics.checkExpressionValueIsNotNull(tvPickUp, "tvPickUp");
        tvPickUp.setText(AddressKt.addressText(pickup));
        // The destination-hiding flag comes from isBookDeclined for bookings without a pickup time
        // and from isBookAccepted for those with one; both are keyed by vehicle type.
        CharSequence pickUpTime = book.getPickUpTime();
        boolean hideDestination;
        if (pickUpTime == null || pickUpTime.length() == 0) {
            DispatchViewModel viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            hideDestination = viewModel.isBookDeclined(book.getVehicleType());
        } else {
            DispatchViewModel viewModel = this.getViewModel();
            if (viewModel == null) {
                Intrinsics.throwNpe();
            }

            hideDestination = viewModel.isBookAccepted(book.getVehicleType());
        }

        BookingLocation destination = book.getDestination();
        // When the destination is shown, only the first extra destination is displayed, and the
        // destination line gets a start drawable. A null destination hides the line.
        if (!hideDestination && destination != null) {
            TextView tvDestination = (TextView) this.findViewById(R.id.tvDestination);
            Intrinsics.checkExpressionValueIsNotNull(tvDestination, "tvDestination");
            tvDestination.setText(AddressKt.addressText(destination));
            ArrayList<BookingLocation> exDestination = book.getExtraDestination();
            if (exDestination != null && !exDestination.isEmpty()) {
                TextView tvExtraDestination = (TextView) this.findViewById(R.id.tvExtraDestination);
                Intrinsics.checkExpressionValueIsNotNull(tvExtraDestination, "tvExtraDestination");
                DialogUtilsKt.makeVisible(tvExtraDestination);
                tvExtraDestination = (TextView) this.findViewById(R.id.tvExtraDestination);
                Intrinsics.checkExpressionValueIsNotNull(tvExtraDestination, "tvExtraDestination");
                Object firstDestination = exDestination.get(0);
                Intrinsics.checkExpressionValueIsNotNull(firstDestination, "exDestination[0]");
                tvExtraDestination.setText(AddressKt.addressText((BookingLocation) firstDestination));
                ((TextView) this.findViewById(R.id.tvDestination)).setCompoundDrawablesWithIntrinsicBounds(2131231215, 0, 0, 0);
            }
        } else {
            TextView tvDestination = (TextView) this.findViewById(R.id.tvDestination);
            Intrinsics.checkExpressionValueIsNotNull(tvDestination, "tvDestination");
            DialogUtilsKt.makeGone(tvDestination);
        }

        // The promo badge is visible only for a non-empty promo value while showTotalFare is
        // false.
        CharSequence promoValue = book.getPromoValue();
        if (promoValue != null && promoValue.length() != 0) {
            Boolean showTotal = this.showTotalFare;
            if (showTotal == null) {
                Intrinsics.throwNpe();
            }

            if (!showTotal) {
                TextView tvPromo = (TextView) this.findViewById(R.id.tvPromo);
                Intrinsics.checkExpressionValueIsNotNull(tvPromo, "tvPromo");
                DialogUtilsKt.makeVisible(tvPromo);
            } else {
                TextView tvPromo = (TextView) this.findViewById(R.id.tvPromo);
                Intrinsics.checkExpressionValueIsNotNull(tvPromo, "tvPromo");
                DialogUtilsKt.makeGone(tvPromo);
            }
        } else {
            TextView tvPromo = (TextView) this.findViewById(R.id.tvPromo);
            Intrinsics.checkExpressionValueIsNotNull(tvPromo, "tvPromo");
            DialogUtilsKt.makeGone(tvPromo);
        }

        if (book.getShortTrip()) {
            TextView tvShortTrip = (TextView) this.findViewById(R.id.tvShortTrip);
            Intrinsics.checkExpressionValueIsNotNull(tvShortTrip, "tvShortTrip");
            DialogUtilsKt.makeVisible(tvShortTrip);
        } else {
            TextView tvShortTrip = (TextView) this.findViewById(R.id.tvShortTrip);
            Intrinsics.checkExpressionValueIsNotNull(tvShortTrip, "tvShortTrip");
            DialogUtilsKt.makeGone(tvShortTrip);
        }

        // Passenger and luggage counts appear together only when both are present; otherwise the
        // line is hidden.
        if (book.getPaxNumber() != null && book.getLuggageNumber() != null) {
            TextView tvPaxLuggage = (TextView) this.findViewById(R.id.tv_pax_luggage);
            Intrinsics.checkExpressionValueIsNotNull(tvPaxLuggage, "tv_pax_luggage");
            tvPaxLuggage.setText((CharSequence) this.getString(2131690279,
                    new Object[]{String.valueOf(book.getPaxNumber()), String.valueOf(book.getLuggageNumber())}));
        } else {
            TextView tvPaxLuggage = (TextView) this.findViewById(R.id.tv_pax_luggage);
            Intrinsics.checkExpressionValueIsNotNull(tvPaxLuggage, "tv_pax_luggage");
            DialogUtilsKt.makeGone(tvPaxLuggage);
        }

        TextView tvNote;
        // With the super-helper flag and instructions, the note shows up to 5 lines of the
        // instructions and opens the note screen on tap. With the flag but no instructions, it is
        // only reset to one line and keeps whatever text and visibility it had.
        if (book.getSuperHelper()) {
            final ChatMessage instructions = book.getInstructions();
            if (instructions != null) {
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                DialogUtilsKt.makeVisible(tvNote);
                ((TextView) this.findViewById(R.id.tvNote)).setSingleLine(false);
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                tvNote.setMaxLines(5);
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                tvNote.setHint((CharSequence) this.getString(2131690145));
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                tvNote.setText(instructions.getContent());
                ((TextView) this.findViewById(R.id.tvNote)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        2131231294, 0, 2131231217, 0);
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                DialogUtilsKt.setOnClickListenerDebounced(tvNote, new Function1() {
                    @Override
                    public Object invoke(Object clicked) {
                        this.invoke((View) clicked);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        OfferFragment fragment = OfferFragment.this;
                        NoteActivity.Launcher launcher = NoteActivity.launcher;
                        FragmentActivity activity = OfferFragment.this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                        }

                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        fragment.startActivity(launcher.createIntent(activity, instructions));
                    }
                });
            } else {
                ((TextView) this.findViewById(R.id.tvNote)).setSingleLine(true);
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                tvNote.setMaxLines(1);
                ((TextView) this.findViewById(R.id.tvNote)).setLines(1);
            }

            ((TextView) this.findViewById(R.id.tvNote)).invalidate();
        } else {
            ((TextView) this.findViewById(R.id.tvNote)).setSingleLine(true);
            tvNote = (TextView) this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
            tvNote.setMaxLines(1);
            ((TextView) this.findViewById(R.id.tvNote)).setLines(1);
            tvNote = (TextView) this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
            tvNote.setText(book.getNote());
            // Without the flag, the note is one line of the booking note and is hidden when empty.
            // A truncated note gets a more indicator that opens the full text in a titled dialog.
            CharSequence note = book.getNote();
            if (note == null || note.length() == 0) {
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                DialogUtilsKt.makeGone(tvNote);
            } else {
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                DialogUtilsKt.makeVisible(tvNote);
                tvNote = (TextView) this.findViewById(R.id.tvNote);
                Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
                DialogUtilsKt.showMoreOnEllipsis((android.widget.TextView) tvNote, 2131231294, new Function0() {
                    @Override
                    public Object invoke() {
                        this.runAction();
                        return Unit.INSTANCE;
                    }

                    public final void runAction() {
                        FragmentActivity activity = OfferFragment.this.getActivity();
                        if (activity != null) {
                            String title = OfferFragment.this.getString(2131690249);
                            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.note)");
                            String fullNote = book.getNote();
                            // Throws if the booking's note is null by the time the indicator is
                            // tapped.
                            if (fullNote == null) {
                                Intrinsics.throwNpe();
                            }

                            DialogUtilsKt.showTitledMessage(activity, title, fullNote);
                        }

                    }
                });
            }
        }

        // Flight line: type 1 and type 0 each pick a label. With a label, the line shows the label
        // alone, or "label - airline and flight" when flight data exists. Without a label, it
        // shows just the flight text, or is hidden when there is none.
        String airlineAndFlight;
        if (book.hasFlightInfo()) {
            airlineAndFlight = book.getAirlineAndFlight();
        } else {
            airlineAndFlight = null;
        }

        Integer type = book.getType();
        int flightLabel;
        if (type != null && type == 1) {
            flightLabel = 2131690191;
        } else if (type != null && type == 0) {
            flightLabel = 2131690259;
        } else {
            flightLabel = 0;
        }

        TextView tvFlightInfo;
        if (flightLabel != 0) {
            CharSequence flightText = airlineAndFlight;
            if (flightText == null || flightText.length() == 0) {
                tvFlightInfo = (TextView) this.findViewById(R.id.tv_flight_info);
                Intrinsics.checkExpressionValueIsNotNull(tvFlightInfo, "tv_flight_info");
                tvFlightInfo.setText(this.getString(flightLabel));
            } else {
                tvFlightInfo = (TextView) this.findViewById(R.id.tv_flight_info);
                Intrinsics.checkExpressionValueIsNotNull(tvFlightInfo, "tv_flight_info");
                Object[] formatArgs = new Object[]{this.getString(flightLabel), airlineAndFlight};
                String flightInfo = String.format("%s - %s", Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkExpressionValueIsNotNull(flightInfo, "java.lang.String.format(format, *args)");
                tvFlightInfo.setText(flightInfo);
            }
        } else {
            CharSequence flightText = airlineAndFlight;
            if (flightText == null || flightText.length() == 0) {
                tvFlightInfo = (TextView) this.findViewById(R.id.tv_flight_info);
                Intrinsics.checkExpressionValueIsNotNull(tvFlightInfo, "tv_flight_info");
                DialogUtilsKt.makeGone(tvFlightInfo);
            } else {
                tvFlightInfo = (TextView) this.findViewById(R.id.tv_flight_info);
                Intrinsics.checkExpressionValueIsNotNull(tvFlightInfo, "tv_flight_info");
                tvFlightInfo.setText(flightText);
            }
        }

        // The payment text is a string resource id, with 0 meaning none. It is shown only when the
        // view model reports that the driver cannot accept jobs.
        int paymentText = book.getPaymentText();
        DispatchViewModel paymentViewModel = this.getViewModel();
        if (paymentViewModel == null) {
            Intrinsics.throwNpe();
        }

        if (!paymentViewModel.getCanAcceptJob() && paymentText != 0) {
            ((TextView) this.findViewById(R.id.tvPaymentMethod)).setText(paymentText);
        } else {
            TextView tvPaymentMethod = (TextView) this.findViewById(R.id.tvPaymentMethod);
            Intrinsics.checkExpressionValueIsNotNull(tvPaymentMethod, "tvPaymentMethod");
            DialogUtilsKt.makeGone(tvPaymentMethod);
        }

        this.bindServices(book);
    }

    /**
     * Renders the ETA marker layout off screen into a bitmap: the address, then a distance and
     * duration line. Distance is in metres and is shown in miles when the view model's
     * getCurrency() returns "mi", otherwise in kilometres. For example, 3218.688 becomes 2.0
     * before formatting with the miles unit string.
     */
    @SuppressLint("InflateParams")
    private final Bitmap createMarkerBitmap(int iconRes, double distance, float duration, String address,
                                            String bookFrom) {
        View view = this.getLayoutInflater().inflate(2131493111, null, false);
        ImageView ivIcon = (ImageView) view.findViewById(2131296889);
        android.widget.TextView tvAddress = (android.widget.TextView) view.findViewById(2131297503);
        android.widget.TextView tvType = (android.widget.TextView) view.findViewById(2131297505);
        Intrinsics.checkExpressionValueIsNotNull(tvType, "tvType");
        tvType.setText(address);
        DispatchViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        String distanceUnit;
        if (Intrinsics.areEqual((Object) "mi", (Object) viewModel.getCurrency())) {
            Object[] milesArgs = new Object[]{NumberFormatter.instance.formatDecimal(distance / 1609.344D),
                    this.getString(2131690197)};
            distanceUnit = String.format("%s %s", Arrays.copyOf(milesArgs, milesArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(distanceUnit, "java.lang.String.format(format, *args)");
        } else {
            Object[] kilometerArgs = new Object[]{NumberFormatter.instance.formatDecimal(distance / (double) 1000),
                    this.getString(2131690151)};
            distanceUnit = String.format("%s %s", Arrays.copyOf(kilometerArgs, kilometerArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(distanceUnit, "java.lang.String.format(format, *args)");
        }

        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // The float duration is truncated to a long and handed to the hours-and-minutes formatter
        // along with 60.
        String elapse = DateUtils.INSTANCE.formatDurationHoursMinutes((long) duration, 60L, context);
        Intrinsics.checkExpressionValueIsNotNull(tvAddress, "tvAddress");
        Object[] addressArgs = new Object[]{distanceUnit, elapse};
        String addressText = String.format("%s - %s", Arrays.copyOf(addressArgs, addressArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(addressText, "java.lang.String.format(format, *args)");
        tvAddress.setText(addressText);
        // Booking sources "0" and "2" hide the distance line and other non-empty sources show it.
        // A null or empty source leaves the layout's own visibility.
        CharSequence bookFromText = bookFrom;
        if (bookFromText != null && bookFromText.length() != 0) {
            if (bookFrom != null) {
                // Distance and ETA are hidden for these booking sources
                switch (bookFrom) {
                    case "0":
                    case "2":
                        DialogUtilsKt.makeGone(tvAddress);
                        break;
                    default:
                        DialogUtilsKt.makeVisible(tvAddress);
                        break;
                }
            } else {
                DialogUtilsKt.makeVisible(tvAddress);
            }
        }

        ivIcon.setImageResource(iconRes);
        // UNSPECIFIED lets the view take its natural size. Measure and layout must run before
        // draw, or the bitmap size would be 0.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        // ARGB_8888 erased to transparent keeps the area around the layout see-through on the map.
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(icon));
        Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
        return icon;
    }

    /**
     * Sets the bar's max, progress and secondary progress to the full duration, then counts down
     * in 100 ms ticks. Each tick sets progress to the remaining milliseconds, so the primary bar
     * shrinks while the secondary stays full.
     */
    private final void startCountdown(int duration) {
        ProgressBar countTime = (ProgressBar) this.findViewById(R.id.countTime);
        if (countTime != null) {
            countTime.setMax(duration);
        }

        countTime = (ProgressBar) this.findViewById(R.id.countTime);
        if (countTime != null) {
            countTime.setProgress(duration);
        }

        countTime = (ProgressBar) this.findViewById(R.id.countTime);
        if (countTime != null) {
            countTime.setSecondaryProgress(duration);
        }

        this.countDownTimer = new CountDownTimer((long) duration, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ProgressBar progressBar = (ProgressBar) OfferFragment.this.findViewById(R.id.countTime);
                if (progressBar != null) {
                    progressBar.setProgress((int) millisUntilFinished);
                }

            }

            // If time runs out without an accept, an unassigned booking is removed from the view
            // model by bookId. The activity then finishes unless handleAssignedBook takes over.
            @Override
            public void onFinish() {
                if (!OfferFragment.this.bookingAccepted) {
                    Booking book = OfferFragment.this.getCurrentBookOrFinish();
                    if (book != null) {
                        if (!book.isAssignedJob()) {
                            DispatchViewModel viewModel = OfferFragment.this.getViewModel();
                            if (viewModel != null) {
                                viewModel.removeBook(OfferFragment.this.bookId);
                            }
                        }

                        if (!OfferFragment.this.handleAssignedBook(book)) {
                            FragmentActivity activity = OfferFragment.this.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }

                }
            }
        };
        CountDownTimer timer = this.countDownTimer;
        if (timer == null) {
            Intrinsics.throwNpe();
        }

        timer.start();
    }

    /**
     * Initialises the map around the device location, or with no start position when none is
     * known. Once the map is ready, it pads the map and places the markers.
     */
    private final void setupMap() {
        this.requestLocation(new Function1() {
            @Override
            public Object invoke(Object location) {
                this.invoke((Location) location);
                return Unit.INSTANCE;
            }

            public final void invoke(Location it) {
                LatLng pickupLatLng = null;
                if (it != null) {
                    pickupLatLng = new LatLng(it.getLatitude(), it.getLongitude());
                }

                if (OfferFragment.this.isAdded()) {
                    QUpMap map = (QUpMap) OfferFragment.this.findViewById(R.id.map);
                    FragmentManager childFragmentManager = OfferFragment.this.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                    DispatchViewModel viewModel = OfferFragment.this.getViewModel();
                    if (viewModel == null) {
                        Intrinsics.throwNpe();
                    }

                    map.initialize(childFragmentManager, viewModel.getHasActiveJob(), pickupLatLng,
                            new QUpMap.MapEventListener() {
                                @Override
                                public void onMapReady() {
                                    // Top padding is the status bar height plus the header height,
                                    // and bottom padding is the sheet's peek height. Any failure
                                    // here is ignored, so mapReady is still set.
                                    try {
                                        Resources resources = OfferFragment.this.getResources();
                                        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                                        int topPadding = DialogUtilsKt.getStatusBarHeight(resources);
                                        ConstraintLayout header = (ConstraintLayout) OfferFragment.this.findViewById(R.id.cst_header);
                                        Intrinsics.checkExpressionValueIsNotNull(header, "cst_header");
                                        topPadding += header.getHeight();
                                        BottomSheetBehavior<?> behavior = OfferFragment.this.sheetBehavior;
                                        if (behavior == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        int bottomPadding = behavior.getPeekHeight();
                                        ((QUpMap) OfferFragment.this.findViewById(R.id.map)).setPadding(8, topPadding, 8,
                                                bottomPadding);
                                    } catch (Throwable ignored) {
                                    }

                                    // Set after the padding, so moveToCurrentLocation can place
                                    // the markers.
                                    OfferFragment.this.mapReady = true;
                                    OfferFragment.this.moveToCurrentLocation();
                                }
                            });
                }

            }
        });
    }

    /**
     * Looks up the booking for bookId. When the booking is missing, or the view model is not
     * available, the activity is finished and null is returned, so callers must stop on null.
     */
    private final Booking getCurrentBookOrFinish() {
        DispatchViewModel viewModel = this.getViewModel();
        Booking book;
        if (viewModel != null) {
            book = viewModel.getBook(this.bookId);
        } else {
            book = null;
        }

        if (book == null) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        return book;
    }

    /**
     * Markers move only when a location fix exists, the fragment is attached and the map has
     * reported ready.
     */
    private final void moveToCurrentLocation() {
        this.requestLocation(new Function1() {
            @Override
            public Object invoke(Object location) {
                this.invoke((Location) location);
                return Unit.INSTANCE;
            }

            public final void invoke(Location it) {
                if (it != null) {
                    if (!OfferFragment.this.isAdded()) {
                        return;
                    }

                    LatLng currentLatLng = new LatLng(it.getLatitude(), it.getLongitude());
                    if (OfferFragment.this.mapReady) {
                        OfferFragment.this.updateMarkers(currentLatLng);
                    }
                }

            }
        });
    }

    /**
     * The current-location marker is created on the first call and moved afterwards. The pickup
     * ETA marker is rebuilt every time, with the old one removed first, and the camera moves to
     * the pickup. Reservations pass their pre mode as the booking source and other bookings pass
     * null.
     */
    private final void updateMarkers(LatLng currentLatLng) {
        MapMarker<Object> marker = this.pickupMarker;
        if (marker == null) {
            this.addPickupMarker(currentLatLng);
        } else {
            marker.setPosition2(currentLatLng.latitude, currentLatLng.longitude);
        }

        Booking book = this.getCurrentBookOrFinish();
        if (book != null) {
            BookingLocation pickup = book.getPickup();
            if (pickup == null) {
                Intrinsics.throwNpe();
            }

            LatLng pickupSource = pickup.getLatLng();
            MapMarker<Object> previousEtaMarker = this.etaMarker;
            if (previousEtaMarker != null) {
                previousEtaMarker.remove2();
            }

            this.etaMarker = this.addMarker(this.createMarkerBitmap(2131231256,
                    book.getDistance(), (float) book.getEstimate(), AddressKt.addressText(pickup),
                    book.isReservation() ? book.getPreMode() : null), pickupSource);
            ((QUpMap) this.findViewById(R.id.map)).moveCamera(pickupSource, false);
        }

    }

    /**
     * Builds a bitmap marker with tag 2 and binds it to the object the map returns when the marker
     * is added.
     */
    private final MapMarker<Object> addMarker(Bitmap iconRes, LatLng location) {
        MapMarker marker = new MapMarker.Builder<>().setIcon2(iconRes).setLatitude(location.latitude)
                .setLongitude(location.longitude).setTag(Integer.valueOf(2)).build();
        marker.setTarget(((QUpMap) this.findViewById(R.id.map)).addMarker(marker));
        return marker;
    }

    /**
     * Current-location marker with tag 1, anchored at its centre. Its icon depends on whether the
     * view model's max radius equals 1.
     */
    private final void addPickupMarker(LatLng location) {
        DispatchViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        Integer maxRadius = viewModel.getMaxRadius();
        int resId = maxRadius == null || maxRadius != 1 ? 2131231226 : 2131231225;
        this.pickupMarker = new MapMarker.Builder<>().setType(resId).setAnchorU(0.5F).setAnchorV(0.5F)
                .setTag(Integer.valueOf(1)).setLatitude(location.latitude).setLongitude(location.longitude).build();
        QUpMap map = (QUpMap) this.findViewById(R.id.map);
        MapMarker<Object> newMarker = this.pickupMarker;
        if (newMarker == null) {
            Intrinsics.throwNpe();
        }

        Object target = map.addMarker(newMarker);
        MapMarker<Object> marker = this.pickupMarker;
        if (marker == null) {
            Intrinsics.throwNpe();
        }

        marker.setTarget(target);
    }

    /**
     * Lists the names of active services, comma-separated, or hides the line when none are active.
     * Throws when an active service has no name. A tap opens the dialog with the full service
     * list, which is filtered for active entries again.
     */
    private final void bindServices(final Booking book) {
        final ArrayList services = book.getServices();
        ArrayList serviceTitles = new ArrayList();
        if (services != null && !services.isEmpty()) {
            Collection activeServices = new ArrayList();
            for (Object element : services) {
                if (((AdditionalService) element).getActive()) {
                    activeServices.add(element);
                }
            }

            for (AdditionalService service : (List<AdditionalService>) activeServices) {
                String name = service.getName();
                if (name == null) {
                    Intrinsics.throwNpe();
                }

                serviceTitles.add(name);
            }
        }

        TextView tvAddServices;
        if (!serviceTitles.isEmpty()) {
            tvAddServices = (TextView) this.findViewById(R.id.tvAddServices);
            if (tvAddServices != null) {
                DialogUtilsKt.makeVisible(tvAddServices);
            }

            tvAddServices = (TextView) this.findViewById(R.id.tvAddServices);
            if (tvAddServices != null) {
                tvAddServices.setText(TextUtils.join(", ", serviceTitles));
            }
        } else {
            tvAddServices = (TextView) this.findViewById(R.id.tvAddServices);
            if (tvAddServices != null) {
                DialogUtilsKt.makeGone(tvAddServices);
            }
        }

        tvAddServices = (TextView) this.findViewById(R.id.tvAddServices);
        Intrinsics.checkExpressionValueIsNotNull(tvAddServices, "tvAddServices");
        DialogUtilsKt.setOnClickListenerDebounced(tvAddServices, new Function1() {
            @Override
            public Object invoke(Object clicked) {
                this.invoke((View) clicked);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                OfferFragment.this.showServicesDialog((List) services, book.getCurrencyISO());
            }
        });
    }

    /**
     * Shows the active services in a list dialog priced in the given currency. The cancel button
     * is hidden and OK dismisses the dialog through DismissDialogAction. A null or empty list
     * shows nothing.
     */
    @SuppressLint("InflateParams")
    private final void showServicesDialog(List<AdditionalService> serviceList, String currencyCode) {
        if (serviceList != null && !serviceList.isEmpty()) {
            List list = new ArrayList();
            for (AdditionalService service : serviceList) {
                if (service.getActive()) {
                    list.add(service);
                }
            }

            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            AlertDialog.Builder dialogBuilder = DialogUtilsKt.createBuilder(activity);
            View view = this.getLayoutInflater().inflate(2131492905, null, false);
            RecyclerView rvServices = (RecyclerView) view.findViewById(2131296930);
            Button btnOk = (Button) view.findViewById(2131296391);
            Button btnCancel = (Button) view.findViewById(2131296372);
            Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
            DialogUtilsKt.makeGone(btnCancel);
            dialogBuilder.setView(view);
            if (rvServices != null) {
                rvServices.setLayoutManager(new LinearLayoutManager(rvServices.getContext()));
                rvServices.setAdapter(new AddiServicesAdapter(list, currencyCode, true));
            }

            AlertDialog alertDialog = dialogBuilder.create();
            Intrinsics.checkExpressionValueIsNotNull(alertDialog, "dialogBuilder.create()");
            Intrinsics.checkExpressionValueIsNotNull(btnOk, "btnOk");
            DialogUtilsKt.setOnClickListenerDebounced(btnOk, new DismissDialogAction(alertDialog));
            alertDialog.show();
        }

    }

    /**
     * Empties the lookup cache so that views from a destroyed hierarchy are not returned.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Injectable no-argument constructor; all setup happens in onViewCreated.
     */
    @Inject
    public OfferFragment() {
    }
}
