/*
 * Receives Firebase Cloud Messaging pushes for the driver app and turns each one into a call on
 * the shared BookingNotificationHelper.INSTANCE. onMessageReceived injects the three fields
 * through Dagger, drops the message unless the data store reports a verified driver, and passes
 * the "data" and "action" entries of the message's data map to handleNotification.
 * handleNotification picks a target type by action, parses the JSON payload into it, and hands the
 * parsed object to one helper method. Most helper calls also receive the data store typed as
 * DriverSessionApi, the notification manager, and this service as a Context.
 */
package com.ralvalix.driver.data.source;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import dagger.android.AndroidInjection;
import com.ralvalix.driver.ui.dipatching.DispatchActivity;

import java.util.Map;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BookInfoResponse;
import unnamed.BookNotificationManager;
import unnamed.BookingNotificationHelper;
import unnamed.Booking;
import unnamed.CancelInfoResponse;
import unnamed.DriverDataStore;
import unnamed.DriverSessionApi;
import unnamed.EmptyResponse;
import unnamed.EnterQueue;
import unnamed.FlightStatus;
import unnamed.Logger;
import unnamed.MessageReceive;
import unnamed.NotificationItem;
import unnamed.QueueResult;
import unnamed.ResultResponse;
import unnamed.StatusResponse;
import unnamed.TicketInfoResponse;
import unnamed.ToastResponse;

public final class NotificationService extends FirebaseMessagingService {

    /**
     * Set by AndroidInjection.inject in onMessageReceived; each branch copies it into a local and
     * throws Kotlin's uninitialized-property exception if it is still null.
     */
    @Inject
    public BookNotificationManager notification;

    /**
     * Parses every payload except the "assignedJob" one, which goes through
     * Booking.Companion.fromJson instead.
     */
    @Inject
    public Gson gson;

    /**
     * Gates every message through isDriverVerified and is passed to most helper calls as a
     * DriverSessionApi; the "rqJob" branch also looks up stored bookings through it.
     */
    @Inject
    public DriverDataStore dbSource;

    /**
     * Injection runs on every incoming message, after the superclass call and before dbSource is
     * read, because the fields are only filled by inject; if it were skipped, the null check below
     * would throw.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");
        super.onMessageReceived(remoteMessage);
        AndroidInjection.inject(this);

        DriverDataStore dataStore = dbSource;

        if (dataStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbSource");
        }

        // Messages for an unverified driver are dropped silently, without reaching the log call in
        // handleNotification.
        if (dataStore.isDriverVerified()) {
            Map<String, String> data = remoteMessage.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "remoteMessage.data");

            // Either key may be absent from the data map, giving null, which handleNotification
            // treats as nothing to do.
            String payload = data.get("data");
            String action = data.get("action");
            handleNotification(payload, action);
        }
    }

    /**
     * Handles the notification based on the provided data and action.
     *
     * @param data   The JSON data string of the notification.
     * @param action The action or event type associated with the notification.
     */
    private final void handleNotification(String data, String action) {
        // A missing payload or action returns before the log call at the end, so such messages
        // leave no log entry.
        if (data == null || action == null) {
            return;
        }

        // Java's string switch matches the action exactly and case-sensitively; for example
        // "Accepted" matches no case, falls to default and is only logged.
        switch (action) {
            case "accepted": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // Gson throws JsonSyntaxException on malformed JSON and returns null for an empty
                // payload; the check two lines down then throws instead of passing null to the
                // helper.
                EmptyResponse response = gson.fromJson(data, EmptyResponse.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(response, "response");

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }
                // The data store is passed to the helper through its DriverSessionApi type; the
                // same object is reused this way in every branch that needs a session.
                DriverSessionApi sessionApi = dataStore;

                BookNotificationManager notificationManager = notification;
                Context context = this;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                // The accepted-status payload is passed to the helper together with the session,
                // the manager and this service as the Context.
                helper.handleStatusChange(response, sessionApi, notificationManager, context);
                break;
            }

            case "cancel": {
                // "cancel", "complete" and "incident" share one pattern: the payload JSON is
                // parsed as the inner info object only, then wrapped in a freshly built response
                // through setInfo, so the sender sends the info itself, not a response envelope.
                CancelInfoResponse cancelResponse = new CancelInfoResponse();
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // No non-null check is made on the parsed info in this branch, so the value Gson
                // returns goes straight into setInfo.
                CancelInfoResponse.CancelInfo cancelInfo = gson.fromJson(data, CancelInfoResponse.CancelInfo.class);
                cancelResponse.setInfo(cancelInfo);

                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.notifyBookCanceledInfo(cancelResponse, sessionApi, notificationManager, this);
                break;
            }

            case "kickOutQueue": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // The kick-out payload is read as a ToastResponse.
                ToastResponse toastResponse = gson.fromJson(data, ToastResponse.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(toastResponse, "response");

                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;

                // This call takes the manager before the session, the reverse of most other helper
                // calls, and gets no Context.
                helper.forwardOrderNotification(toastResponse, notificationManager, sessionApi);
                break;
            }

            case "newJob": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }

                // A new job needs only the notification manager; no session or Context is passed.
                Booking response = gson.fromJson(data, Booking.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(response, "response");

                BookNotificationManager notificationManager = notification;
                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.forwardBookNotification(response, notificationManager);
                break;
            }

            case "complete": {
                TicketInfoResponse ticketResponse = new TicketInfoResponse();
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // As in "cancel", the payload is the TicketInfo object itself, wrapped into a new
                // TicketInfoResponse before the helper sees it.
                TicketInfoResponse.TicketInfo ticketInfo = gson.fromJson(data, TicketInfoResponse.TicketInfo.class);
                ticketResponse.setInfo(ticketInfo);

                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleTicketUpdate(ticketResponse, sessionApi, notificationManager, this);
                break;
            }

            case "continue": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }

                // The "continue" payload is parsed as a StatusResponse and routed to
                // handleCancelStatus.
                StatusResponse statusResponse = gson.fromJson(data, StatusResponse.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(statusResponse, "response");

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleCancelStatus(statusResponse, sessionApi, notificationManager, this);
                break;
            }

            case "topupSuccessful": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // A top-up result needs no session, only the manager and this service as the
                // Context.
                ResultResponse resultResponse = gson.fromJson(data, ResultResponse.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(resultResponse, "response");

                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.notifyResult(resultResponse, notificationManager, this);
                break;
            }

            case "assignBookingToTrip": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }

                // Same Booking parsing as "newJob", but routed to handleIntercityInfo together
                // with the session.
                Booking response = gson.fromJson(data, Booking.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(response, "response");

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleIntercityInfo(response, sessionApi, notificationManager, this);
                break;
            }

            case "chat": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // Chat payloads are parsed into MessageReceive and need the session as well as the
                // manager.
                MessageReceive messageReceive = gson.fromJson(data, MessageReceive.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(messageReceive, "response");

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleChatMessage(messageReceive, sessionApi, notificationManager, this);
                break;
            }

            case "incident": {
                BookInfoResponse bookResponse = new BookInfoResponse();
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // The incident payload is the BookInfo object itself, wrapped into a new
                // BookInfoResponse and routed to handleBookRejected.
                BookInfoResponse.BookInfo bookInfo = gson.fromJson(data, BookInfoResponse.BookInfo.class);
                bookResponse.setInfo(bookInfo);

                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleBookRejected(bookResponse, sessionApi, notificationManager, this);
                break;
            }

            case "rqJob": {
                BookNotificationManager notificationManager = notification;
                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }
                // The Context comes from the notification manager, not from this service. When it
                // is anything other than a DispatchActivity, including null, the state check is
                // skipped and the request goes on.
                Context context = notificationManager.getContext();

                // Only an open dispatch screen in state 5 or 4 accepts job requests
                if (context instanceof DispatchActivity) {
                    // For example, a getState() of 3 is not among {5, 4}, so the message returns
                    // before parsing; 4 or 5 continues. contains compares the elements by equals.
                    Integer[] allowedStates = {5, 4};
                    if (!kotlin.collections.ArraysKt.contains(allowedStates, ((DispatchActivity) context).getState())) {
                        return;
                    }
                }
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                Booking response = gson.fromJson(data, Booking.class);
                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                // A booking id is required for the lookup; a payload without one throws here
                // through throwNpe.
                String bookID = response.getBookId();

                if (bookID == null) {
                    Intrinsics.throwNpe();
                }

                // For example, with no stored booking, or a stored one with status 1, the request
                // reaches notifyBookAssigned; a stored one with status 2 returns without logging.
                Booking book = dataStore.findBook(bookID);

                // A stored booking past status 1 is not requested again
                if (book != null && book.getStatus() != 1) {
                    return;
                }

                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(response, "response");

                // This reads the same injected field again; it is checked again because the local
                // was declared nullable.
                dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                // This branch is the only one that calls notifyBookAssigned, and it passes no
                // Context.
                helper.notifyBookAssigned(response, sessionApi, notificationManager, true);
                break;
            }

            case "flightNotification": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // Flight updates are parsed into FlightStatus and routed to handleEventUpdate with
                // the session and the Context.
                FlightStatus flightStatus = gson.fromJson(data, FlightStatus.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(flightStatus, "response");

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleEventUpdate(flightStatus, sessionApi, notificationManager, this);
                break;
            }

            case "enter_queue": {
                Gson gson = this.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                // Queue-entry payloads need only the notification manager.
                EnterQueue enterQueue = gson.fromJson(data, EnterQueue.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(enterQueue, "response");

                BookNotificationManager notificationManager = notification;
                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.sendResponseNotification(enterQueue, notificationManager);
                break;
            }

            case "newInboxDrv": {
                Gson gson = this.gson;

                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }
                NotificationItem notificationItem = gson.fromJson(data, NotificationItem.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(notificationItem, "response");

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.notifyNewInbox(notificationItem, sessionApi, notificationManager, this);
                break;
            }

            case "force_enter_queue": {
                Gson gson = this.gson;

                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                }

                // A forced queue entry is parsed into QueueResult. Like "kickOutQueue", it passes
                // the manager before the session and no Context.
                QueueResult queueResult = gson.fromJson(data, QueueResult.class);
                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(queueResult, "response");

                BookNotificationManager notificationManager = notification;
                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;

                helper.forwardTripNotification(queueResult, notificationManager, sessionApi);
                break;
            }

            case "assignedJob": {
                // This branch uses Booking's own parser instead of the injected Gson, so the gson
                // field is not read here. No non-null check is made on the result before
                // handleBookAccepted.
                Booking response = Booking.Companion.fromJson(data);

                BookingNotificationHelper helper = BookingNotificationHelper.INSTANCE;

                DriverDataStore dataStore = dbSource;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbSource");
                }

                DriverSessionApi sessionApi = dataStore;
                BookNotificationManager notificationManager = notification;

                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                }

                helper.handleBookAccepted(response, sessionApi, notificationManager, this);

                break;
            }

            // Unknown actions do nothing apart from the log call below.
            default:
                break;
        }

        // Runs after every branch that breaks, and after default. The two early returns in "rqJob"
        // skip it.
        Logger.log("NotificationService", action, data);
    }

}
