/*
 * Shows the details of one injected booking, lets the driver accept it, and can switch to a map of
 * its route. onViewCreated fills the text panel through bindBookInfo, wires the click listeners
 * and observes three view-model streams: the accept result goes to handleResponse, flight info
 * opens a dialog, and the direction result fills the distance-to-pickup text. Accepting goes from
 * requestLocation to the view model's acceptBook, and the outcome comes back through the
 * accept-result stream. The navigate button runs loadMap, whose ready callback calls drawBooking,
 * which keeps its markers and lines in fields so a later draw can replace them. View lookups go
 * through a cache that onDestroyView empties.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.ralvalix.driver.ui.note.NoteActivity;
import com.mivitra.lib.ui.TextView;
import com.mivitra.mapprovider.map.QUpMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * getViewModel returns the base AppViewModel type, so every use in this class checks it for null
 * and casts it to MarketPlaceDetailViewModel before calling detail-specific methods.
 */
public final class BookingDetailFragment extends AppFragment<MarketPlaceDetailViewModel> {
   /**
    * Injected booking that nearly every method reads. Most reads go through Intrinsics.throwNpe,
    * which throws a NullPointerException when it is null, so the view is bound only after
    * onViewCreated has checked it.
    */
   @Inject
   public Booking book;
   /**
    * The last pickup marker that was added. drawBooking removes it before building a replacement,
    * so redrawing does not stack markers.
    */
   private MapMarker<Object> pickupMarker;
   private MapMarker<Object> destinationMarker;
   /**
    * Marker for the first entry of the booking's extra destinations only. It is set only when that
    * list is non-empty and a destination address exists.
    */
   private MapMarker<Object> extraDestinationMarker;
   /**
    * Line objects returned by map.addPolyline. They can be Google Maps or Tencent Maps Polyline
    * instances, so clearPolylines checks each element's type before removing it. Created once in
    * the constructor.
    */
   private final ArrayList<Object> polylines;
   /**
    * Set to true by the map's ready callback. Once it is true, loadMap returns at once, so later
    * taps on navigate do not initialize the map again.
    */
   private boolean mapReady;
   /**
    * Maps view ids to views, filled lazily by findViewById and emptied by clearViewCache.
    */
   private HashMap viewCache;

   /**
    * Treats the input as meters and formats it as miles or kilometers followed by a unit string,
    * joined by a space. The result is shown in tvDistanceToAddress through formatDistanceFor, and
    * in tvDistance from bindBookInfo.
    */
   private final String formatDistance(double distance) {
      AppViewModel viewModel = this.getViewModel();
      if (viewModel == null) {
         Intrinsics.throwNpe();
      }

      String distanceText;
      // The miles branch is chosen only when the view model's getCurrencyCode returns exactly
      // "mi". Any other value, null included, takes the kilometer branch.
      if (Intrinsics.areEqual((Object)"mi", (Object)((MarketPlaceDetailViewModel)viewModel).getCurrencyCode())) {
         // 1609.344 is the number of meters in a mile. For example, 3218.688 meters gives 2 before
         // NumberFormatter formats it.
         Object[] args = new Object[]{NumberFormatter.instance.formatDecimal(distance / 1609.344), this.getString(2131690197)};
         distanceText = String.format("%s %s", Arrays.copyOf(args, args.length));
         Intrinsics.checkExpressionValueIsNotNull(distanceText, "java.lang.String.format(format, *args)");
      } else {
         Object[] args = new Object[2];
         NumberFormatter formatter = NumberFormatter.instance;
         double metersPerKm = (double)1000;
         // For example, 2500 meters divided by 1000 gives 2.5 before NumberFormatter formats it.
         args[0] = formatter.formatDecimal(distance / metersPerKm);
         args[1] = this.getString(2131690151);
         distanceText = String.format("%s %s", Arrays.copyOf(args, args.length));
         Intrinsics.checkExpressionValueIsNotNull(distanceText, "java.lang.String.format(format, *args)");
      }

      return distanceText;
   }

   /**
    * Fetches the device location first and sends it to the view model with the booking. The reply
    * arrives later on the accept-result stream observed in onViewCreated, not as a return value
    * here.
    */
   private final void acceptBook() {
      this.requestLocation(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((Location)value);
            return Unit.INSTANCE;
         }

         public final void invoke(Location location) {
            // The location callback can run after the fragment is detached, and a missing fix
            // gives null. In either case the accept request is not sent at all.
            if (BookingDetailFragment.this.isAdded() && location != null) {
               AppViewModel viewModel = BookingDetailFragment.this.getViewModel();
               if (viewModel == null) {
                  Intrinsics.throwNpe();
               }

               MarketPlaceDetailViewModel detailViewModel = (MarketPlaceDetailViewModel)viewModel;
               Booking booking = BookingDetailFragment.this.book;
               if (booking == null) {
                  Intrinsics.throwNpe();
               }

               detailViewModel.acceptBook(booking, location);
            }
         }
      });
   }

   /**
    * Starts the map only once it has a location result, so the map can be centered on the driver.
    * Drawing waits for the map's ready callback, since markers cannot be added before it.
    */
   private final void loadMap() {
      if (this.mapReady) {
         return;
      }

      this.requestLocation(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((Location)value);
            return Unit.INSTANCE;
         }

         public final void invoke(Location location) {
            // Stays null when no fix is available; the map is then initialized with a null
            // location rather than skipped.
            LatLng myLocation = null;
            if (location != null) {
               myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }

            // Checked after the location arrives, because the location request may complete after
            // the fragment has left its activity, and findViewById would then have no root view.
            if (!BookingDetailFragment.this.isAdded()) {
               return;
            }

            QUpMap map = (QUpMap)BookingDetailFragment.this.findViewById(R.id.map);
            FragmentManager childFragmentManager = BookingDetailFragment.this.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            AppViewModel viewModel = BookingDetailFragment.this.getViewModel();
            if (viewModel == null) {
               Intrinsics.throwNpe();
            }

            // The repository's isAssigned flag is passed to the map widget together with the child
            // fragment manager, which the widget needs to host its map fragment.
            map.initialize(childFragmentManager, ((MarketPlaceDetailViewModel)viewModel).getRepository().isAssigned(), myLocation, new QUpMap.MapEventListener() {
               @Override
               public void onMapReady() {
                  // The ready callback can also come after detach, so it is guarded again before
                  // touching any views.
                  if (!BookingDetailFragment.this.isAdded()) {
                     return;
                  }

                  // Any Throwable raised while setting up or drawing is caught and discarded. A
                  // failed draw therefore leaves the map partly drawn instead of crashing the
                  // screen.
                  try {
                     // Set before drawing, so even if drawBooking throws, later loadMap calls
                     // still return early.
                     BookingDetailFragment.this.setMapReady(true);
                     ((QUpMap)BookingDetailFragment.this.findViewById(R.id.map)).setRotateGesturesEnabled(false);
                     ((QUpMap)BookingDetailFragment.this.findViewById(R.id.map)).clearMap();
                     BookingDetailFragment fragment = BookingDetailFragment.this;
                     Booking booking = BookingDetailFragment.this.book;
                     if (booking == null) {
                        Intrinsics.throwNpe();
                     }

                     BookingDetailFragment.drawBookingFor(fragment, booking);
                  } catch (Throwable ignored) {
                  }
               }
            });
         }
      });
   }

   /**
    * Adds pickup, extra-destination and destination markers plus the route line, and gathers
    * marker positions into a bounds builder to frame the camera. Each geo array is read with index
    * 1 as latitude and index 0 as longitude, so the arrays hold longitude first.
    */
   private final void drawBooking(Booking booking) {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      ((QUpMap)this.findViewById(R.id.map)).setGestureEnable(true);
      // A pickup marker is placed only when the pickup exists and its address text is non-empty.
      // Otherwise the pickup is left out of the bounds.
      if (booking.getPickup() != null) {
         BookingLocation pickup = booking.getPickup();
         if (pickup == null) {
            Intrinsics.throwNpe();
         }

         if (!TextUtils.isEmpty(pickup.getAddress())) {
            BookingLocation pickupLocation = booking.getPickup();
            if (pickupLocation == null) {
               Intrinsics.throwNpe();
            }

            double[] geo = pickupLocation.getGeo();
            // The previous marker is removed from the map first, so each draw leaves at most one
            // pickup marker.
            MapMarker<Object> oldMarker = this.pickupMarker;
            if (oldMarker != null) {
               if (oldMarker == null) {
                  Intrinsics.throwNpe();
               }

               oldMarker.remove2();
            }

            // The default-argument helper with mask 2 passes a null Integer to loadBitmap, so this
            // icon is built with no extra argument.
            MapMarker.Builder markerBuilder = new MapMarker.Builder<>().setIcon2(loadBitmap$default(this, 2131231256, null, 2, null));
            if (geo == null) {
               Intrinsics.throwNpe();
            }

            // geo[1] is used as latitude and geo[0] as longitude. For example, an array {10.0,
            // 20.0} puts the marker at latitude 20, longitude 10.
            this.pickupMarker = markerBuilder.setLatitude(geo[1]).setLongitude(geo[0]).build();
            QUpMap map = (QUpMap)this.findViewById(R.id.map);
            if (map == null) {
               Intrinsics.throwNpe();
            }

            MapMarker<Object> marker = this.pickupMarker;
            if (marker == null) {
               Intrinsics.throwNpe();
            }

            // addMarker returns the map SDK's own marker object. It is stored on the MapMarker
            // through setTarget so that remove2 can later take it off the map.
            Object target = map.addMarker(marker);
            MapMarker<Object> addedMarker = this.pickupMarker;
            if (addedMarker == null) {
               Intrinsics.throwNpe();
            }

            addedMarker.setTarget(target);
            // Only positions that received a marker are added to the bounds used to frame the
            // camera.
            builder.include(new LatLng(geo[1], geo[0]));
         }
      }

      // When a destination with an address is drawn, the labeled break jumps past the cleanup at
      // the end of this block. When the destination is null or its address is empty, control falls
      // through to that cleanup.
      destinationDrawn: {
         if (booking.getDestination() != null) {
            BookingLocation destination = booking.getDestination();
            if (destination == null) {
               Intrinsics.throwNpe();
            }

            if (!TextUtils.isEmpty(destination.getAddress())) {
               ArrayList<BookingLocation> extraDestination = booking.getExtraDestination();
               Bitmap destinationIcon;
               // With at least one extra destination, the main destination icon is built with
               // Integer 2. The first extra stop uses the same drawable resource with Integer 1.
               // Without extras, the main destination uses a different resource and no Integer.
               if (extraDestination != null && !extraDestination.isEmpty()) {
                  destinationIcon = this.loadBitmap(2131231259, Integer.valueOf(2));
                  // Only element 0 of the extra destinations is drawn; any later entries get no
                  // marker.
                  double[] geo = extraDestination.get(0).getGeo();
                  MapMarker<Object> oldMarker = this.extraDestinationMarker;
                  if (oldMarker != null) {
                     if (oldMarker == null) {
                        Intrinsics.throwNpe();
                     }

                     oldMarker.remove2();
                  }

                  MapMarker.Builder markerBuilder = new MapMarker.Builder<>().setIcon2(this.loadBitmap(2131231259, Integer.valueOf(1)));
                  if (geo == null) {
                     Intrinsics.throwNpe();
                  }

                  this.extraDestinationMarker = markerBuilder.setLatitude(geo[1]).setLongitude(geo[0]).build();
                  QUpMap map = (QUpMap)this.findViewById(R.id.map);
                  if (map == null) {
                     Intrinsics.throwNpe();
                  }

                  MapMarker<Object> marker = this.extraDestinationMarker;
                  if (marker == null) {
                     Intrinsics.throwNpe();
                  }

                  Object target = map.addMarker(marker);
                  MapMarker<Object> addedMarker = this.extraDestinationMarker;
                  if (addedMarker == null) {
                     Intrinsics.throwNpe();
                  }

                  addedMarker.setTarget(target);
                  builder.include(new LatLng(geo[1], geo[0]));
               } else {
                  destinationIcon = loadBitmap$default(this, 2131231258, null, 2, null);
               }

               // The main destination marker is built after the extra one, using the icon chosen
               // above.
               BookingLocation destinationLocation = booking.getDestination();
               if (destinationLocation == null) {
                  Intrinsics.throwNpe();
               }

               double[] geo = destinationLocation.getGeo();
               MapMarker<Object> oldMarker = this.destinationMarker;
               if (oldMarker != null) {
                  if (oldMarker == null) {
                     Intrinsics.throwNpe();
                  }

                  oldMarker.remove2();
               }

               MapMarker.Builder markerBuilder = new MapMarker.Builder<>().setIcon2(destinationIcon);
               if (geo == null) {
                  Intrinsics.throwNpe();
               }

               this.destinationMarker = markerBuilder.setLatitude(geo[1]).setLongitude(geo[0]).build();
               QUpMap map = (QUpMap)this.findViewById(R.id.map);
               if (map == null) {
                  Intrinsics.throwNpe();
               }

               MapMarker<Object> marker = this.destinationMarker;
               if (marker == null) {
                  Intrinsics.throwNpe();
               }

               Object target = map.addMarker(marker);
               MapMarker<Object> addedMarker = this.destinationMarker;
               if (addedMarker == null) {
                  Intrinsics.throwNpe();
               }

               addedMarker.setTarget(target);
               builder.include(new LatLng(geo[1], geo[0]));
               // Skips the cleanup below, because a destination was just drawn.
               break destinationDrawn;
            }
         }

         // Reached only when there is no destination to draw. Lines from an earlier draw are
         // removed, and the destination marker is removed and its field set to null so the next
         // draw does not try to remove it again.
         this.clearPolylines();
         MapMarker<Object> oldMarker = this.destinationMarker;
         if (oldMarker != null) {
            if (oldMarker == null) {
               Intrinsics.throwNpe();
            }

            oldMarker.remove2();
            this.destinationMarker = null;
         }
      }

      // The route is decoded from the booking's overview polyline string into LatLng points and
      // drawn as a new line in both paths above. The line is then kept in polylines so
      // clearPolylines can remove it later.
      ArrayList points = new ArrayList<>((Collection)PolylineDecoder.INSTANCE.decode(booking.getOverviewPolyline()));
      PolylineOptions rectOptions = new PolylineOptions().addAll((Iterable)points);
      QUpMap map = (QUpMap)this.findViewById(R.id.map);
      Intrinsics.checkExpressionValueIsNotNull(rectOptions, "rectOptions");
      Object line = map.addPolyline(rectOptions);
      // addPolyline can return null, and null is never stored in the list.
      if (line != null) {
         this.polylines.add(line);
      }

      // LatLngBounds.Builder.build throws IllegalStateException when no point was included, for
      // example when neither the pickup nor the destination has an address. That exception reaches
      // the catch in the map's ready callback.
      LatLngBounds bounds = builder.build();
      if (bounds != null) {
         LatLng northeast = bounds.northeast;
         LatLng southwest = bounds.southwest;
         float[] results = new float[1];
         Location.distanceBetween(northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude, results);
         // distanceBetween writes the diagonal of the bounds, in meters, into results[0]. The
         // camera moves only when it exceeds 200. For example, a pickup and destination 150 m
         // apart leave the camera where the map placed it.
         if (results[0] > 200) {
            ((QUpMap)this.findViewById(R.id.map)).moveToBounds(bounds);
         }
      }
   }

   // Bit 2 of the mask means the Integer argument was left to its default.
   static Bitmap loadBitmap$default(BookingDetailFragment fragment, int resource, Integer integer, int mask, Object marker) {
      // drawBooking calls this with mask 2, so the Integer it passes is ignored and null is used.
      return fragment.loadBitmap(resource, (mask & 2) != 0 ? (Integer)null : integer);
   }

   /**
    * Builds a bitmap from a vector drawable through the shared dialog utilities. It throws a
    * NullPointerException when the fragment has no context or when the helper returns null, so it
    * must be called while the fragment is attached.
    */
   private final Bitmap loadBitmap(int resource, Integer integer) {
      Context context = this.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      Bitmap bitmap = DialogUtilsKt.getBitmapFromVectorDrawable(context, resource, integer);
      if (bitmap == null) {
         Intrinsics.throwNpe();
      }

      return bitmap;
   }

   /**
    * Calls remove on each stored line using the Google Maps or the Tencent Maps Polyline type.
    * Elements of any other type are skipped.
    */
   private final void clearPolylines() {
      for (Object line : this.polylines) {
         if (line instanceof Polyline) {
            ((Polyline)line).remove();
            continue;
         }

         if (line instanceof com.tencent.tencentmap.mapsdk.maps.model.Polyline) {
            ((com.tencent.tencentmap.mapsdk.maps.model.Polyline)line).remove();
         }
      }
   }

   /**
    * Turns the server's return code from an accept request into navigation or a message. Code 200
    * is success; 301 to 310 each show a message; any other code does nothing. Each branch checks
    * getActivity, because the result may arrive after the fragment has detached.
    */
   private final void handleResponse(PagedRequest result) {
      int returnCode = result.getReturnCode();
      switch (returnCode) {
      case 200: {
         Booking booking = this.book;
         if (booking == null) {
            Intrinsics.throwNpe();
         }

         // A reservation stays on the booking list. It is marked with update status 2, posted on
         // the bus as a BookRecord, and given a scheduled reminder. When the user dismisses the
         // confirmation, a RefreshEvent is posted and the activity finishes.
         if (booking.isReservation()) {
            Booking reservation = this.book;
            if (reservation == null) {
               Intrinsics.throwNpe();
            }

            reservation.setUpdateStatus(2);
            EventBus bus = this.getBus();
            Booking acceptedBook = this.book;
            if (acceptedBook == null) {
               Intrinsics.throwNpe();
            }

            bus.post(new BookRecord(acceptedBook));
            BookingNotificationHelper notificationHelper = BookingNotificationHelper.INSTANCE;
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Context context = activity;
            AppViewModel viewModel = this.getViewModel();
            if (viewModel == null) {
               Intrinsics.throwNpe();
            }

            // The view model's passenger count goes to the reminder scheduler together with the
            // booking.
            int passengerCount = ((MarketPlaceDetailViewModel)viewModel).getPassengerCount();
            Booking reminderBook = this.book;
            if (reminderBook == null) {
               Intrinsics.throwNpe();
            }

            notificationHelper.scheduleBookReminder(context, passengerCount, reminderBook);
            FragmentActivity hostActivity = this.getActivity();
            if (hostActivity != null) {
               DialogUtilsKt.showMessageResWithListener(hostActivity, 2131689792, (Function0)(new Function0() {
                  @Override
                  public Object invoke() {
                     this.invoke2();
                     return Unit.INSTANCE;
                  }

                  public final void invoke2() {
                     BookingDetailFragment.this.getBus().post(new RefreshEvent());
                     FragmentActivity activity = BookingDetailFragment.this.getActivity();
                     if (activity != null) {
                        activity.finish();
                     }
                  }
               }));
            }
         } else {
            // For a non-reservation, a BookingClosedEvent is posted, BooksActivity is opened with
            // the booking id, and this activity finishes. Without a host activity the whole branch
            // is skipped.
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
               return;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            this.getBus().post(new BookingClosedEvent());
            BooksActivity.Companion companion = BooksActivity.Companion;
            Context context = activity;
            Booking openedBook = this.book;
            if (openedBook == null) {
               Intrinsics.throwNpe();
            }

            String bookId = openedBook.getBookId();
            if (bookId == null) {
               Intrinsics.throwNpe();
            }

            // createIntent needs a non-null booking id; a null id throws before any navigation
            // happens.
            activity.startActivity(BooksActivity.createIntent(context, bookId));
            activity.finish();
         }
         break;
      }
      // Shows a fixed message and leaves the screen open.
      case 301: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            DialogUtilsKt.showMessageRes(activity, 2131690059);
         }
         break;
      }
      case 302: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            // The response's limit value is filled into the message, so the server decides the
            // number shown.
            String message = this.getString(2131690047, result.getLimit());
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026mit\n                    )");
            DialogUtilsKt.showMessage(activity, message);
         }
         break;
      }
      case 303: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            String message = this.getString(2131690048, result.getLimit());
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026mit\n                    )");
            DialogUtilsKt.showMessage(activity, message);
         }
         break;
      }
      // Shows a message with the booking id filled in. It has no dismiss listener, so the screen
      // stays open.
      case 304: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Object[] args = new Object[1];
            Booking booking = this.book;
            if (booking == null) {
               Intrinsics.throwNpe();
            }

            args[0] = booking.getBookId();
            String message = this.getString(2131690016, args);
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026kId\n                    )");
            DialogUtilsKt.showMessage(activity, message);
         }
         break;
      }
      // Shows a message with the booking id. Dismissing it posts a RefreshEvent and closes the
      // activity; codes 306, 307, 309 and 310 repeat this pattern with other messages.
      case 305: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Object[] args = new Object[1];
            Booking booking = this.book;
            if (booking == null) {
               Intrinsics.throwNpe();
            }

            args[0] = booking.getBookId();
            String message = this.getString(2131690177, args);
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026kId\n                    )");
            DialogUtilsKt.showMessageWithListener(activity, message, new Function0() {
               @Override
               public Object invoke() {
                  this.invoke2();
                  return Unit.INSTANCE;
               }

               public final void invoke2() {
                  BookingDetailFragment.this.getBus().post(new RefreshEvent());
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
               }
            });
         }
         break;
      }
      case 306: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Object[] args = new Object[1];
            Booking booking = this.book;
            if (booking == null) {
               Intrinsics.throwNpe();
            }

            args[0] = booking.getBookId();
            String message = this.getString(2131690176, args);
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026kId\n                    )");
            DialogUtilsKt.showMessageWithListener(activity, message, new Function0() {
               @Override
               public Object invoke() {
                  this.invoke2();
                  return Unit.INSTANCE;
               }

               public final void invoke2() {
                  BookingDetailFragment.this.getBus().post(new RefreshEvent());
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
               }
            });
         }
         break;
      }
      case 307: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Object[] args = new Object[1];
            Booking booking = this.book;
            if (booking == null) {
               Intrinsics.throwNpe();
            }

            args[0] = booking.getBookId();
            String message = this.getString(2131690174, args);
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026kId\n                    )");
            DialogUtilsKt.showMessageWithListener(activity, message, new Function0() {
               @Override
               public Object invoke() {
                  this.invoke2();
                  return Unit.INSTANCE;
               }

               public final void invoke2() {
                  BookingDetailFragment.this.getBus().post(new RefreshEvent());
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
               }
            });
         }
         break;
      }
      // Shows a fixed message with no dismiss action.
      case 308: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            DialogUtilsKt.showMessageRes(activity, 2131690175);
         }
         break;
      }
      case 309: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Object[] args = new Object[1];
            Booking booking = this.book;
            if (booking == null) {
               Intrinsics.throwNpe();
            }

            args[0] = booking.getBookId();
            String message = this.getString(2131690179, args);
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026kId\n                    )");
            DialogUtilsKt.showMessageWithListener(activity, message, new Function0() {
               @Override
               public Object invoke() {
                  this.invoke2();
                  return Unit.INSTANCE;
               }

               public final void invoke2() {
                  BookingDetailFragment.this.getBus().post(new RefreshEvent());
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
               }
            });
         }
         break;
      }
      case 310: {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Object[] args = new Object[1];
            Booking booking = this.book;
            if (booking == null) {
               Intrinsics.throwNpe();
            }

            args[0] = booking.getBookId();
            String message = this.getString(2131690178, args);
            Intrinsics.checkExpressionValueIsNotNull((Object)message, "getString(\n             \u2026kId\n                    )");
            DialogUtilsKt.showMessageWithListener(activity, message, new Function0() {
               @Override
               public Object invoke() {
                  this.invoke2();
                  return Unit.INSTANCE;
               }

               public final void invoke2() {
                  BookingDetailFragment.this.getBus().post(new RefreshEvent());
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
               }
            });
         }
         break;
      }
      // Unknown codes are ignored without any feedback.
      default:
         break;
      }
   }

   /**
    * Fills every text field of the detail panel from the booking. It throws a NullPointerException
    * when the pickup, estimateMarket or distanceMarket is null, or when the fragment has no
    * context. It also calls bindAmount and, when a destination exists, starts the directions
    * request.
    */
   private final void bindBookInfo() {
      Booking paymentBook = this.book;
      if (paymentBook == null) {
         Intrinsics.throwNpe();
      }

      int paymentText = paymentBook.getPaymentText();
      AppViewModel viewModel = this.getViewModel();
      if (viewModel == null) {
         Intrinsics.throwNpe();
      }

      // The payment text is shown only when the view model reports the user is not logged in and
      // the booking's payment text resource id is non-zero; otherwise the view is hidden.
      if (!((MarketPlaceDetailViewModel)viewModel).isLoggedIn() && paymentText != 0) {
         ((android.widget.TextView)this.findViewById(R.id.tvMethod)).setText(paymentText);
      } else {
         android.widget.TextView tvMethod = (android.widget.TextView)this.findViewById(R.id.tvMethod);
         Intrinsics.checkExpressionValueIsNotNull(tvMethod, "tvMethod");
         DialogUtilsKt.makeGone(tvMethod);
      }

      Booking pickupBook = this.book;
      if (pickupBook == null) {
         Intrinsics.throwNpe();
      }

      BookingLocation pickup = pickupBook.getPickup();
      if (pickup == null) {
         Intrinsics.throwNpe();
      }

      AppViewModel seatViewModel = this.getViewModel();
      if (seatViewModel == null) {
         Intrinsics.throwNpe();
      }

      // The view model's seat count is passed to shortAddress and subAddress of each location
      // shown below.
      int seatCount = ((MarketPlaceDetailViewModel)seatViewModel).getSeatCount();
      // When address details exist, the address is split into a main line and a sub line. Without
      // them, the full address goes in the main line and the sub line is hidden.
      if (pickup.getAddressDetails() != null) {
         TextView tvPickup = (TextView)this.findViewById(R.id.tvPickup);
         Intrinsics.checkExpressionValueIsNotNull(tvPickup, "tvPickup");
         tvPickup.setText(pickup.shortAddress(seatCount));
         TextView tvPickupSub = (TextView)this.findViewById(R.id.tvPickupSub);
         Intrinsics.checkExpressionValueIsNotNull(tvPickupSub, "tvPickupSub");
         tvPickupSub.setText(pickup.subAddress(seatCount));
      } else {
         TextView tvPickupSub = (TextView)this.findViewById(R.id.tvPickupSub);
         Intrinsics.checkExpressionValueIsNotNull(tvPickupSub, "tvPickupSub");
         DialogUtilsKt.makeGone(tvPickupSub);
         TextView tvPickup = (TextView)this.findViewById(R.id.tvPickup);
         Intrinsics.checkExpressionValueIsNotNull(tvPickup, "tvPickup");
         tvPickup.setText(pickup.getAddress());
      }

      Booking destinationBook = this.book;
      if (destinationBook == null) {
         Intrinsics.throwNpe();
      }

      BookingLocation destination = destinationBook.getDestination();
      Booking extraBook = this.book;
      if (extraBook == null) {
         Intrinsics.throwNpe();
      }

      ArrayList<BookingLocation> exDestination = extraBook.getExtraDestination();
      // A destination with a non-empty address is bound here and the labeled break skips the
      // hiding code at the end of this block. A null destination or an empty address falls through
      // to that code.
      destinationShown: {
         if (destination != null) {
            CharSequence address = destination.getAddress();
            if (address != null && address.length() != 0) {
               // The amount is bound only in this path; the fallback below hides tvAmount instead.
               this.bindAmount();
               TextView tvDestination = (TextView)this.findViewById(R.id.tvDestination);
               Intrinsics.checkExpressionValueIsNotNull(tvDestination, "tvDestination");
               DialogUtilsKt.makeVisible(tvDestination);
               if (destination.getAddressDetails() != null) {
                  TextView destinationView = (TextView)this.findViewById(R.id.tvDestination);
                  Intrinsics.checkExpressionValueIsNotNull(destinationView, "tvDestination");
                  destinationView.setText(destination.shortAddress(seatCount));
                  TextView tvDestinationSub = (TextView)this.findViewById(R.id.tvDestinationSub);
                  Intrinsics.checkExpressionValueIsNotNull(tvDestinationSub, "tvDestinationSub");
                  tvDestinationSub.setText(destination.subAddress(seatCount));
               } else {
                  TextView tvDestinationSub = (TextView)this.findViewById(R.id.tvDestinationSub);
                  Intrinsics.checkExpressionValueIsNotNull(tvDestinationSub, "tvDestinationSub");
                  DialogUtilsKt.makeGone(tvDestinationSub);
                  TextView destinationView = (TextView)this.findViewById(R.id.tvDestination);
                  Intrinsics.checkExpressionValueIsNotNull(destinationView, "tvDestination");
                  destinationView.setText(destination.getAddress());
               }

               // Only the first extra destination is shown. When one exists, tvDestination also
               // gets a start icon to mark it as an intermediate stop.
               if (exDestination != null && !exDestination.isEmpty()) {
                  TextView tvExDestination = (TextView)this.findViewById(R.id.tvExDestination);
                  Intrinsics.checkExpressionValueIsNotNull(tvExDestination, "tvExDestination");
                  DialogUtilsKt.makeVisible(tvExDestination);
                  ((TextView)this.findViewById(R.id.tvDestination)).setCompoundDrawablesWithIntrinsicBounds(2131231215, 0, 0, 0);
                  Object first = exDestination.get(0);
                  Intrinsics.checkExpressionValueIsNotNull(first, "exDestination[0]");
                  BookingLocation exLocation = (BookingLocation)first;
                  if (exLocation.getAddressDetails() != null) {
                     TextView exDestinationView = (TextView)this.findViewById(R.id.tvExDestination);
                     Intrinsics.checkExpressionValueIsNotNull(exDestinationView, "tvExDestination");
                     exDestinationView.setText(exLocation.shortAddress(seatCount));
                     TextView tvExDestinationSub = (TextView)this.findViewById(R.id.tvExDestinationSub);
                     Intrinsics.checkExpressionValueIsNotNull(tvExDestinationSub, "tvExDestinationSub");
                     tvExDestinationSub.setText(exLocation.subAddress(seatCount));
                  } else {
                     TextView tvExDestinationSub = (TextView)this.findViewById(R.id.tvExDestinationSub);
                     Intrinsics.checkExpressionValueIsNotNull(tvExDestinationSub, "tvExDestinationSub");
                     DialogUtilsKt.makeGone(tvExDestinationSub);
                     TextView exDestinationView = (TextView)this.findViewById(R.id.tvExDestination);
                     Intrinsics.checkExpressionValueIsNotNull(exDestinationView, "tvExDestination");
                     exDestinationView.setText(exLocation.getAddress());
                  }
               }

               // Asks for directions from the driver's current position to the pickup. The result
               // arrives through the direction observer in onViewCreated, which fills
               // tvDistanceToAddress. No request is made when there is no destination, or when no
               // location fix is available.
               this.requestLocation(new Function1() {
                  @Override
                  public Object invoke(Object value) {
                     this.invoke((Location)value);
                     return Unit.INSTANCE;
                  }

                  public final void invoke(Location location) {
                     if (location != null) {
                        Object[] args = new Object[]{location.getLatitude(), location.getLongitude()};
                        // %s formats each Double with toString, so the text is not localized. For
                        // example, 10.5 and 106.7 give "10.5,106.7".
                        String driverLocation = String.format("%s,%s", Arrays.copyOf(args, args.length));
                        Intrinsics.checkExpressionValueIsNotNull((Object)driverLocation, "java.lang.String.format(format, *args)");
                        AppViewModel viewModel = BookingDetailFragment.this.getViewModel();
                        if (viewModel == null) {
                           Intrinsics.throwNpe();
                        }

                        MarketPlaceDetailViewModel detailViewModel = (MarketPlaceDetailViewModel)viewModel;
                        FragmentActivity activity = BookingDetailFragment.this.getActivity();
                        if (activity == null) {
                           Intrinsics.throwNpe();
                        }

                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        Context context = activity;
                        Booking booking = BookingDetailFragment.this.book;
                        if (booking == null) {
                           Intrinsics.throwNpe();
                        }

                        BookingLocation bookPickup = booking.getPickup();
                        if (bookPickup == null) {
                           Intrinsics.throwNpe();
                        }

                        detailViewModel.loadDirection(context, driverLocation, bookPickup.getLatLngString());
                     }
                  }
               });
               break destinationShown;
            }
         }

         // Fallback when there is no destination: the destination line, the info block and the
         // amount are all hidden, and the destination text is emptied.
         TextView tvDestination = (TextView)this.findViewById(R.id.tvDestination);
         Intrinsics.checkExpressionValueIsNotNull(tvDestination, "tvDestination");
         DialogUtilsKt.makeGone(tvDestination);
         TextView destinationView = (TextView)this.findViewById(R.id.tvDestination);
         Intrinsics.checkExpressionValueIsNotNull(destinationView, "tvDestination");
         destinationView.setText("");
         ConstraintLayout viewInfo = (ConstraintLayout)this.findViewById(R.id.viewInfo);
         Intrinsics.checkExpressionValueIsNotNull(viewInfo, "viewInfo");
         DialogUtilsKt.makeGone(viewInfo);
         android.widget.TextView tvAmount = (android.widget.TextView)this.findViewById(R.id.tvAmount);
         Intrinsics.checkExpressionValueIsNotNull(tvAmount, "tvAmount");
         DialogUtilsKt.makeGone(tvAmount);
      }

      Booking paxBook = this.book;
      if (paxBook == null) {
         Intrinsics.throwNpe();
      }

      // The luggage line appears only when both passenger and luggage counts are non-null. For
      // example, 2 and 1 are passed as the strings "2" and "1" into the format resource; if either
      // is missing the line is hidden.
      if (paxBook.getPaxNumber() != null) {
         Booking luggageBook = this.book;
         if (luggageBook == null) {
            Intrinsics.throwNpe();
         }

         if (luggageBook.getLuggageNumber() != null) {
            TextView tvLuggage = (TextView)this.findViewById(R.id.tvLuggage);
            Intrinsics.checkExpressionValueIsNotNull(tvLuggage, "tvLuggage");
            Object[] args = new Object[2];
            Booking paxNumberBook = this.book;
            if (paxNumberBook == null) {
               Intrinsics.throwNpe();
            }

            args[0] = String.valueOf(paxNumberBook.getPaxNumber());
            Booking luggageNumberBook = this.book;
            if (luggageNumberBook == null) {
               Intrinsics.throwNpe();
            }

            args[1] = String.valueOf(luggageNumberBook.getLuggageNumber());
            tvLuggage.setText((CharSequence)this.getString(2131690279, args));
         } else {
            TextView tvLuggage = (TextView)this.findViewById(R.id.tvLuggage);
            Intrinsics.checkExpressionValueIsNotNull(tvLuggage, "tvLuggage");
            DialogUtilsKt.makeGone(tvLuggage);
         }
      } else {
         TextView tvLuggage = (TextView)this.findViewById(R.id.tvLuggage);
         Intrinsics.checkExpressionValueIsNotNull(tvLuggage, "tvLuggage");
         DialogUtilsKt.makeGone(tvLuggage);
      }

      Booking helperBook = this.book;
      if (helperBook == null) {
         Intrinsics.throwNpe();
      }

      // Chooses between two note styles. When superHelper is set, the instructions message is
      // shown on up to five lines and a tap opens NoteActivity. Otherwise the booking note is
      // shown on one line, and a "more" action opens the full note in a dialog.
      boolean superHelper = helperBook.getSuperHelper();
      // Declared here but filled only near the end of the method, just before the distance is
      // formatted.
      Double distanceMarket = null;
      if (superHelper) {
         Booking instructionsBook = this.book;
         if (instructionsBook == null) {
            Intrinsics.throwNpe();
         }

         // With superHelper set and no instructions, tvNote is left in its layout state.
         if (instructionsBook.getInstructions() != null) {
            TextView tvNote = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
            DialogUtilsKt.makeVisible(tvNote);
            ((TextView)this.findViewById(R.id.tvNote)).setSingleLine(false);
            TextView noteLines = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteLines, "tvNote");
            noteLines.setMaxLines(5);
            TextView noteHint = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteHint, "tvNote");
            noteHint.setHint((CharSequence)this.getString(2131690145));
            TextView noteText = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteText, "tvNote");
            Booking contentBook = this.book;
            if (contentBook == null) {
               Intrinsics.throwNpe();
            }

            ChatMessage instructions = contentBook.getInstructions();
            if (instructions == null) {
               Intrinsics.throwNpe();
            }

            noteText.setText(instructions.getContent());
            ((TextView)this.findViewById(R.id.tvNote)).setCompoundDrawablesRelativeWithIntrinsicBounds(2131231294, 0, 2131231217, 0);
            TextView noteClick = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteClick, "tvNote");
            // The debounced listener needs the instructions again at tap time; if the booking or
            // its instructions became null by then, the tap throws.
            DialogUtilsKt.setOnClickListenerDebounced(noteClick, new Function1() {
               @Override
               public Object invoke(Object value) {
                  this.invoke((View)value);
                  return Unit.INSTANCE;
               }

               public final void invoke(View it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  BookingDetailFragment fragment = BookingDetailFragment.this;
                  NoteActivity.Launcher companion = NoteActivity.launcher;
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity == null) {
                     Intrinsics.throwNpe();
                  }

                  Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                  Context context = activity;
                  Booking booking = BookingDetailFragment.this.book;
                  if (booking == null) {
                     Intrinsics.throwNpe();
                  }

                  ChatMessage bookInstructions = booking.getInstructions();
                  if (bookInstructions == null) {
                     Intrinsics.throwNpe();
                  }

                  fragment.startActivity(companion.createIntent(context, bookInstructions));
               }
            });
         }
      } else {
         Booking noteBook = this.book;
         if (noteBook == null) {
            Intrinsics.throwNpe();
         }

         CharSequence note = noteBook.getNote();
         // The note view is set up only for a non-empty note; an empty or null note leaves tvNote
         // in its layout state.
         if (note != null && note.length() != 0) {
            TextView noteText = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteText, "tvNote");
            Booking textBook = this.book;
            noteText.setText(textBook != null ? textBook.getNote() : null);
            TextView tvNote = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
            DialogUtilsKt.makeVisible(tvNote);
            ((TextView)this.findViewById(R.id.tvNote)).setSingleLine(true);
            TextView noteLines = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteLines, "tvNote");
            noteLines.setMaxLines(1);
            TextView noteMore = (TextView)this.findViewById(R.id.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(noteMore, "tvNote");
            // showMoreOnEllipsis uses the given drawable and callback when the single line is cut
            // short, and the callback shows the full note with a title in a dialog.
            DialogUtilsKt.showMoreOnEllipsis((android.widget.TextView)noteMore, 2131231294, (Function0)(new Function0() {
               @Override
               public Object invoke() {
                  this.invoke2();
                  return Unit.INSTANCE;
               }

               public final void invoke2() {
                  FragmentActivity activity = BookingDetailFragment.this.getActivity();
                  if (activity != null) {
                     String title = BookingDetailFragment.this.getString(2131690249);
                     Intrinsics.checkExpressionValueIsNotNull((Object)title, "getString(R.string.note)");
                     Booking booking = BookingDetailFragment.this.book;
                     String bookNote;
                     if (booking != null) {
                        bookNote = booking.getNote();
                     } else {
                        bookNote = null;
                     }

                     if (bookNote == null) {
                        Intrinsics.throwNpe();
                     }

                     DialogUtilsKt.showTitledMessage(activity, title, bookNote);
                  }
               }
            }));
         }
      }

      Booking flightBook = this.book;
      if (flightBook == null) {
         Intrinsics.throwNpe();
      }

      // Flight text is used only when hasFlightInfo is true; otherwise it is null even if airline
      // data exists.
      String airlineAndFlight;
      if (flightBook.hasFlightInfo()) {
         Booking airlineBook = this.book;
         if (airlineBook == null) {
            Intrinsics.throwNpe();
         }

         airlineAndFlight = airlineBook.getAirlineAndFlight();
      } else {
         airlineAndFlight = null;
      }

      Booking typeBook = this.book;
      if (typeBook == null) {
         Intrinsics.throwNpe();
      }

      Integer type = typeBook.getType();
      int flightTitleRes;
      // Booking type 1 selects one title resource and type 0 another. A null or any other type
      // gives 0, which means no title.
      if (type == null || type.intValue() != 1) {
         if (type == null || type.intValue() != 0) {
            flightTitleRes = 0;
         } else {
            flightTitleRes = 2131690259;
         }
      } else {
         flightTitleRes = 2131690191;
      }

      // Four cases. A title plus flight text gives "Title - text", for example "Arrival - AB123";
      // a title alone gives the title; flight text alone is shown as is; with neither, tvFlight is
      // hidden.
      if (flightTitleRes != 0) {
         CharSequence flightText = airlineAndFlight;
         if (flightText == null || flightText.length() == 0) {
            TextView tvFlight = (TextView)this.findViewById(R.id.tvFlight);
            Intrinsics.checkExpressionValueIsNotNull(tvFlight, "tvFlight");
            tvFlight.setText(this.getString(flightTitleRes));
         } else {
            TextView tvFlight = (TextView)this.findViewById(R.id.tvFlight);
            Intrinsics.checkExpressionValueIsNotNull(tvFlight, "tvFlight");
            Object[] args = new Object[]{this.getString(flightTitleRes), airlineAndFlight};
            String infoFlight = String.format("%s - %s", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull((Object)infoFlight, "java.lang.String.format(format, *args)");
            tvFlight.setText(infoFlight);
         }
      } else {
         CharSequence flightText = airlineAndFlight;
         if (flightText == null || flightText.length() == 0) {
            TextView tvFlight = (TextView)this.findViewById(R.id.tvFlight);
            Intrinsics.checkExpressionValueIsNotNull(tvFlight, "tvFlight");
            DialogUtilsKt.makeGone(tvFlight);
         } else {
            TextView tvFlight = (TextView)this.findViewById(R.id.tvFlight);
            Intrinsics.checkExpressionValueIsNotNull(tvFlight, "tvFlight");
            tvFlight.setText(flightText);
         }
      }

      Booking identBook = this.book;
      if (identBook == null) {
         Intrinsics.throwNpe();
      }

      CharSequence ident = identBook.getIdent();
      Context infoContext;
      Drawable infoIcon;
      // The end info icon appears only when the flight ident is non-empty. This matches the
      // tvFlight click handler, which asks for flight info only in that case.
      if (ident != null && ident.length() != 0 && (infoContext = this.getContext()) != null) {
         infoIcon = DialogUtilsKt.getDrawable(infoContext, 2131231217);
      } else {
         infoIcon = null;
      }

      TextView flightView = (TextView)this.findViewById(R.id.tvFlight);
      Context planeContext = this.getContext();
      // The start icon is always the plane drawable when a context exists; the end icon is the
      // info icon or null.
      flightView.setCompoundDrawablesRelativeWithIntrinsicBounds(planeContext != null ? DialogUtilsKt.getDrawable(planeContext, 2131231236) : null, null, infoIcon, null);
      Booking rateBook = this.book;
      Integer typeRate;
      if (rateBook != null) {
         typeRate = rateBook.getTypeRate();
      } else {
         typeRate = null;
      }

      String rateText;
      // typeRate 2 shows the package rate name and typeRate 3 a fixed string. Otherwise typeMode 1
      // or 2 each select a string, and anything else hides the rate view and sets empty text.
      if (typeRate == null || typeRate.intValue() != 2) {
         if (typeRate == null || typeRate.intValue() != 3) {
            Booking modeBook = this.book;
            Integer typeMode;
            if (modeBook != null) {
               typeMode = modeBook.getTypeMode();
            } else {
               typeMode = null;
            }

            if (typeMode == null || typeMode.intValue() != 1) {
               if (typeMode == null || typeMode.intValue() != 2) {
                  TextView tvBookRate = (TextView)this.findViewById(R.id.tvBookRate);
                  Intrinsics.checkExpressionValueIsNotNull(tvBookRate, "tvBookRate");
                  DialogUtilsKt.makeGone(tvBookRate);
                  rateText = "";
               } else {
                  rateText = this.getString(2131690440);
               }
            } else {
               rateText = this.getString(2131690106);
            }
         } else {
            rateText = this.getString(2131690348);
         }
      } else {
         Booking packageBook = this.book;
         rateText = packageBook != null ? packageBook.getPackageRateName() : null;
      }

      TextView tvBookRate = (TextView)this.findViewById(R.id.tvBookRate);
      Intrinsics.checkExpressionValueIsNotNull(tvBookRate, "tvBookRate");
      // Runs in every branch, so a hidden rate view still receives the empty string.
      tvBookRate.setText(rateText);
      // Holds the current device date in the default time zone; it is moved forward a day below to
      // test for tomorrow.
      Calendar calendar = Calendar.getInstance();
      Booking timeBook = this.book;
      CharSequence pickUpTimeText = timeBook != null ? timeBook.getPickUpTime() : null;
      // With no pickup time, the same fallback string goes into both the time view and the title.
      if (pickUpTimeText == null || pickUpTimeText.length() == 0) {
         TextView tvTime = (TextView)this.findViewById(R.id.tvTime);
         Intrinsics.checkExpressionValueIsNotNull(tvTime, "tvTime");
         tvTime.setText((CharSequence)this.getString(2131690254));
         TextView tvTitle = (TextView)this.findViewById(R.id.tvTitle);
         Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
         tvTitle.setText((CharSequence)this.getString(2131690254));
      } else {
         Calendar pickupCalendar = Calendar.getInstance();
         DateUtils dateUtils = DateUtils.INSTANCE;
         Booking parseBook = this.book;
         String pickUpTime;
         if (parseBook != null) {
            pickUpTime = parseBook.getPickUpTime();
         } else {
            pickUpTime = null;
         }

         if (pickUpTime == null) {
            Intrinsics.throwNpe();
         }

         // The raw pickup time is parsed and stored in a second calendar, used only for the day
         // comparisons.
         pickupCalendar.setTimeInMillis(dateUtils.parseDate(pickUpTime).getTime());
         DateUtils formatUtils = DateUtils.INSTANCE;
         Booking formatBook = this.book;
         String formatPickUpTime;
         if (formatBook != null) {
            formatPickUpTime = formatBook.getPickUpTime();
         } else {
            formatPickUpTime = null;
         }

         if (formatPickUpTime == null) {
            Intrinsics.throwNpe();
         }

         String timezone = pickup.getTimezone();
         AppViewModel timeViewModel = this.getViewModel();
         if (timeViewModel == null) {
            Intrinsics.throwNpe();
         }

         // The display text uses the pickup location's time zone and the view model's canReserve
         // flag, while the day tests below use the device calendar.
         String formattedTime = formatUtils.formatMonthDayTimeWithZone(formatPickUpTime, timezone, ((MarketPlaceDetailViewModel)timeViewModel).getCanReserve());
         // Setting DAY_OF_MONTH to day + 1 rolls over month ends, e.g. the 31st of one month
         // becomes the 1st of the next, so the tomorrow test compares against the rolled month.
         int day = calendar.get(Calendar.DAY_OF_MONTH);
         int month = calendar.get(Calendar.MONTH);
         int year = calendar.get(Calendar.YEAR);
         calendar.set(Calendar.DAY_OF_MONTH, day + 1);
         int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
         // Today is recognized only when day, month and year all match the current date; the
         // result is prefixed through a format resource in both views.
         if (day == pickupCalendar.get(Calendar.DAY_OF_MONTH) && month == pickupCalendar.get(Calendar.MONTH) && year == pickupCalendar.get(Calendar.YEAR)) {
            TextView tvTime = (TextView)this.findViewById(R.id.tvTime);
            Intrinsics.checkExpressionValueIsNotNull(tvTime, "tvTime");
            tvTime.setText((CharSequence)this.getString(2131690293, formattedTime));
            TextView tvTitle = (TextView)this.findViewById(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
            tvTitle.setText((CharSequence)this.getString(2131690293, formattedTime));
         } else if (tomorrow == pickupCalendar.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == pickupCalendar.get(Calendar.MONTH)) {
            TextView tvTime = (TextView)this.findViewById(R.id.tvTime);
            Intrinsics.checkExpressionValueIsNotNull(tvTime, "tvTime");
            tvTime.setText((CharSequence)this.getString(2131690294, formattedTime));
            TextView tvTitle = (TextView)this.findViewById(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
            tvTitle.setText((CharSequence)this.getString(2131690294, formattedTime));
         } else {
            // Any other date shows the formatted time unchanged in both views.
            TextView tvTime = (TextView)this.findViewById(R.id.tvTime);
            Intrinsics.checkExpressionValueIsNotNull(tvTime, "tvTime");
            CharSequence timeText = formattedTime;
            tvTime.setText(timeText);
            TextView tvTitle = (TextView)this.findViewById(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
            tvTitle.setText(timeText);
         }
      }

      TextView tvBookId = (TextView)this.findViewById(R.id.tvBookId);
      Intrinsics.checkExpressionValueIsNotNull(tvBookId, "tvBookId");
      Booking idBook = this.book;
      tvBookId.setText(idBook != null ? idBook.getBookId() : null);
      android.widget.TextView tvBoardingtime = (android.widget.TextView)this.findViewById(R.id.tvBoardingtime);
      Intrinsics.checkExpressionValueIsNotNull(tvBoardingtime, "tvBoardingtime");
      DateUtils estimateUtils = DateUtils.INSTANCE;
      Booking estimateBook = this.book;
      Double estimateMarket;
      if (estimateBook != null) {
         estimateMarket = estimateBook.getEstimateMarket();
      } else {
         estimateMarket = null;
      }

      if (estimateMarket == null) {
         Intrinsics.throwNpe();
      }

      // The estimate is truncated to a whole number before formatting; for example, 125.9 becomes
      // 125. It is then formatted with a divisor argument of 60.
      long estimate = (long)estimateMarket.doubleValue();
      Context context = this.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      tvBoardingtime.setText(estimateUtils.formatDurationHoursMinutes(estimate, 60L, context));
      android.widget.TextView tvDistance = (android.widget.TextView)this.findViewById(R.id.tvDistance);
      Intrinsics.checkExpressionValueIsNotNull(tvDistance, "tvDistance");
      Booking distanceBook = this.book;
      if (distanceBook != null) {
         distanceMarket = distanceBook.getDistanceMarket();
      }

      if (distanceMarket == null) {
         Intrinsics.throwNpe();
      }

      // The booking's distance goes through formatDistance, so it gets the same mile or kilometer
      // choice as the direction distance.
      tvDistance.setText(this.formatDistance(distanceMarket.doubleValue()));
      Booking servicesBook = this.book;
      if (servicesBook == null) {
         Intrinsics.throwNpe();
      }

      this.bindServices(servicesBook);
   }

   /**
    * Picks the amount to show and decides whether to show it. When canCancel is true the total
    * without promo is used, otherwise the fare, and a null value becomes 0.0. The amount appears
    * only when the vehicle type can be booked and the checks below clear hideAmount.
    */
   private final void bindAmount() {
      AppViewModel viewModel = this.getViewModel();
      if (viewModel == null) {
         Intrinsics.throwNpe();
      }

      double amount;
      if (((MarketPlaceDetailViewModel)viewModel).getCanCancel()) {
         Booking totalBook = this.book;
         if (totalBook == null) {
            Intrinsics.throwNpe();
         }

         Double totalWithoutPromo = totalBook.getTotalWithoutPromo();
         if (totalWithoutPromo != null) {
            amount = totalWithoutPromo;
         } else {
            amount = 0.0;
         }
      } else {
         Booking fareBook = this.book;
         if (fareBook == null) {
            Intrinsics.throwNpe();
         }

         Double fare = fareBook.getFare();
         if (fare != null) {
            amount = fare;
         } else {
            amount = 0.0;
         }
      }

      AppViewModel vehicleViewModel = this.getViewModel();
      if (vehicleViewModel == null) {
         Intrinsics.throwNpe();
      }

      MarketPlaceDetailViewModel detailViewModel = (MarketPlaceDetailViewModel)vehicleViewModel;
      Booking vehicleBook = this.book;
      if (vehicleBook == null) {
         Intrinsics.throwNpe();
      }

      // The vehicle type check gates the amount independently of the value computed above.
      boolean canDisplayVehicle = detailViewModel.canBookFor(vehicleBook.getVehicleType());
      // Starts as hidden. It is cleared when the destination has non-empty address text, or when
      // the text is empty but typeRate is non-zero. An amount of 0.0 with a null destination keeps
      // it hidden. For example, 12.5 with no destination and typeRate 2 is shown.
      boolean hideAmount = true;
      amountChecked: {
         if (amount == 0.0) {
            Booking destinationBook = this.book;
            if (destinationBook == null) {
               Intrinsics.throwNpe();
            }

            if (destinationBook.getDestination() == null) {
               break amountChecked;
            }
         }

         Booking addressBook = this.book;
         if (addressBook == null) {
            Intrinsics.throwNpe();
         }

         BookingLocation destination = addressBook.getDestination();
         CharSequence addressText = destination != null ? AddressKt.addressText(destination) : null;
         if (addressText == null || addressText.length() == 0) {
            Booking rateBook = this.book;
            if (rateBook == null) {
               Intrinsics.throwNpe();
            }

            Integer typeRate = rateBook.getTypeRate();
            if ((typeRate != null ? typeRate.intValue() : 0) != 0) {
               hideAmount = false;
            }
         } else {
            hideAmount = false;
         }
      }

      if (canDisplayVehicle && !hideAmount) {
         android.widget.TextView tvAmount = (android.widget.TextView)this.findViewById(R.id.tvAmount);
         Intrinsics.checkExpressionValueIsNotNull(tvAmount, "tvAmount");
         NumberFormatter formatter = NumberFormatter.instance;
         Booking currencyBook = this.book;
         if (currencyBook == null) {
            Intrinsics.throwNpe();
         }

         // Formatted with the booking's currency ISO code.
         tvAmount.setText(formatter.formatCurrency(currencyBook.getCurrencyISO(), amount));
         android.widget.TextView amountView = (android.widget.TextView)this.findViewById(R.id.tvAmount);
         Intrinsics.checkExpressionValueIsNotNull(amountView, "tvAmount");
         DialogUtilsKt.makeVisible(amountView);
      } else {
         android.widget.TextView tvAmount = (android.widget.TextView)this.findViewById(R.id.tvAmount);
         Intrinsics.checkExpressionValueIsNotNull(tvAmount, "tvAmount");
         DialogUtilsKt.makeGone(tvAmount);
      }
   }

   /**
    * Lists the names of active services joined by ", "; for example, active services named A and B
    * give "A, B". An active service with a null name throws. With no active services the view is
    * hidden.
    */
   private final void bindServices(final Booking booking) {
      final ArrayList services = booking.getServices();
      ArrayList serviceNames = new ArrayList<>();
      if (services != null && !services.isEmpty()) {
         Collection activeServices = new ArrayList<>();
         for (Object element : services) {
            if (((AdditionalService)element).getActive()) {
               activeServices.add(element);
            }
         }

         for (AdditionalService service : (List<AdditionalService>)activeServices) {
            String name = service.getName();
            if (name == null) {
               Intrinsics.throwNpe();
            }

            serviceNames.add(name);
         }
      }

      if (!serviceNames.isEmpty()) {
         TextView additionalView = (TextView)this.findViewById(R.id.tvAdditional);
         if (additionalView != null) {
            DialogUtilsKt.makeVisible(additionalView);
         }

         TextView additionalText = (TextView)this.findViewById(R.id.tvAdditional);
         if (additionalText != null) {
            additionalText.setText(TextUtils.join(", ", serviceNames));
         }
      } else {
         TextView additionalView = (TextView)this.findViewById(R.id.tvAdditional);
         if (additionalView != null) {
            DialogUtilsKt.makeGone(additionalView);
         }
      }

      TextView tvAdditional = (TextView)this.findViewById(R.id.tvAdditional);
      Intrinsics.checkExpressionValueIsNotNull(tvAdditional, "tvAdditional");
      // The click listener is attached even when the view is hidden. It passes the full list,
      // inactive entries included, and the dialog filters them again.
      DialogUtilsKt.setOnClickListenerDebounced(tvAdditional, new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((View)value);
            return Unit.INSTANCE;
         }

         public final void invoke(View it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            BookingDetailFragment.showServicesDialogFor(BookingDetailFragment.this, (List)services, booking.getCurrencyISO());
         }
      });
   }

   @SuppressLint({"InflateParams"})
   private final void showServicesDialog(List<AdditionalService> services, String currency) {
      if (services != null && !services.isEmpty()) {
         List activeServices = new ArrayList<>();
         for (AdditionalService service : services) {
            if (service.getActive()) {
               activeServices.add(service);
            }
         }

         FragmentActivity activity = this.getActivity();
         if (activity == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         AlertDialog.Builder dialogBuilder = DialogUtilsKt.createBuilder(activity);
         // Inflated without a parent, which is why the InflateParams lint warning is suppressed;
         // the dialog builder then takes the view.
         View view = this.getLayoutInflater().inflate(2131492905, null, false);
         RecyclerView rv = (RecyclerView)view.findViewById(R.id.rv);
         Button okBtn = (Button)view.findViewById(R.id.btnOk);
         Button cancelBtn = (Button)view.findViewById(R.id.btnCancel);
         Intrinsics.checkExpressionValueIsNotNull(cancelBtn, "btnCancel");
         // The shared layout's cancel button is hidden, so OK is the only way to dismiss the
         // dialog from its content.
         DialogUtilsKt.makeGone(cancelBtn);
         dialogBuilder.setView(view);
         if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            rv.setAdapter(new AddiServicesAdapter(activeServices, currency, true));
         }

         AlertDialog dialog = dialogBuilder.create();
         Intrinsics.checkExpressionValueIsNotNull(dialog, "dialogBuilder.create()");
         Intrinsics.checkExpressionValueIsNotNull(okBtn, "btnOk");
         // The OK button's listener holds the created dialog and dismisses it on tap.
         DialogUtilsKt.setOnClickListenerDebounced(okBtn, new DismissDialogClickListener(dialog));
         dialog.show();
      }
   }

   /**
    * Called from the map's ready callback so that loadMap skips later initialization.
    */
   public final void setMapReady(boolean mapReady) {
      this.mapReady = mapReady;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Registers the fragment as contributing to the options menu.
      this.setHasOptionsMenu(true);
      if (this.book != null) {
         this.bindBookInfo();
         ImageButton imvClose = (ImageButton)this.findViewById(R.id.imv_close);
         Intrinsics.checkExpressionValueIsNotNull(imvClose, "imv_close");
         DialogUtilsKt.setOnClickListenerDebounced(imvClose, new Function1() {
            @Override
            public Object invoke(Object value) {
               this.invoke((View)value);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               FragmentActivity activity = BookingDetailFragment.this.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            }
         });
         TextView tvBookId = (TextView)this.findViewById(R.id.tvBookId);
         Intrinsics.checkExpressionValueIsNotNull(tvBookId, "tvBookId");
         // Tapping the booking id closes the activity, the same as the close button.
         DialogUtilsKt.setOnClickListenerDebounced(tvBookId, new Function1() {
            @Override
            public Object invoke(Object value) {
               this.invoke((View)value);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               FragmentActivity activity = BookingDetailFragment.this.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            }
         });
         AppCompatButton btnAccept = (AppCompatButton)this.findViewById(R.id.btn_accept);
         Intrinsics.checkExpressionValueIsNotNull(btnAccept, "btn_accept");
         // The accept button goes through the static forwarder, which calls acceptBook.
         DialogUtilsKt.setOnClickListenerDebounced(btnAccept, new Function1() {
            @Override
            public Object invoke(Object value) {
               this.invoke((View)value);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               BookingDetailFragment.acceptBookFor(BookingDetailFragment.this);
            }
         });
         TextView tvFlight = (TextView)this.findViewById(R.id.tvFlight);
         Intrinsics.checkExpressionValueIsNotNull(tvFlight, "tvFlight");
         // Requests flight info only when the ident is non-empty, passing ident, departure time
         // and flight id. The reply arrives through the flight-info observer, which opens the
         // details dialog.
         DialogUtilsKt.setOnClickListenerDebounced(tvFlight, new Function1() {
            @Override
            public Object invoke(Object value) {
               this.invoke((View)value);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               Booking booking = BookingDetailFragment.this.book;
               if (booking == null) {
                  Intrinsics.throwNpe();
               }

               CharSequence ident = booking.getIdent();
               if (ident != null && ident.length() != 0) {
                  AppViewModel viewModel = BookingDetailFragment.this.getViewModel();
                  if (viewModel == null) {
                     Intrinsics.throwNpe();
                  }

                  MarketPlaceDetailViewModel detailViewModel = (MarketPlaceDetailViewModel)viewModel;
                  Booking identBook = BookingDetailFragment.this.book;
                  String flightIdent = identBook != null ? identBook.getIdent() : null;
                  Booking departureBook = BookingDetailFragment.this.book;
                  Long departureTime = departureBook != null ? departureBook.getDepartureTime() : null;
                  Booking flightIdBook = BookingDetailFragment.this.book;
                  detailViewModel.callSocketFlightInfo(flightIdent, departureTime, flightIdBook != null ? flightIdBook.getFaFlightID() : null);
               }
            }
         });
         ImageView imvNavigate = (ImageView)this.findViewById(R.id.imvNavigate);
         Intrinsics.checkExpressionValueIsNotNull(imvNavigate, "imvNavigate");
         // Starts or reuses the map, then swaps the info panel for the map panel.
         // isCustomBackEnabled and the back button reverse that swap.
         DialogUtilsKt.setOnClickListenerDebounced(imvNavigate, new Function1() {
            @Override
            public Object invoke(Object value) {
               this.invoke((View)value);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               BookingDetailFragment.loadMapFor(BookingDetailFragment.this);
               ConstraintLayout viewBookInfo = (ConstraintLayout)BookingDetailFragment.this.findViewById(R.id.viewBookInfo);
               Intrinsics.checkExpressionValueIsNotNull(viewBookInfo, "viewBookInfo");
               DialogUtilsKt.makeGone(viewBookInfo);
               View viewMaps = BookingDetailFragment.this.findViewById(R.id.viewMaps);
               Intrinsics.checkExpressionValueIsNotNull(viewMaps, "viewMaps");
               DialogUtilsKt.makeVisible(viewMaps);
            }
         });
         ImageView imvBack = (ImageView)this.findViewById(R.id.imvBack);
         Intrinsics.checkExpressionValueIsNotNull(imvBack, "imvBack");
         DialogUtilsKt.setOnClickListenerDebounced(imvBack, new Function1() {
            @Override
            public Object invoke(Object value) {
               this.invoke((View)value);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               ConstraintLayout viewBookInfo = (ConstraintLayout)BookingDetailFragment.this.findViewById(R.id.viewBookInfo);
               Intrinsics.checkExpressionValueIsNotNull(viewBookInfo, "viewBookInfo");
               DialogUtilsKt.makeVisible(viewBookInfo);
               View viewMaps = BookingDetailFragment.this.findViewById(R.id.viewMaps);
               Intrinsics.checkExpressionValueIsNotNull(viewMaps, "viewMaps");
               DialogUtilsKt.makeGone(viewMaps);
            }
         });
         AppViewModel viewModel = this.getViewModel();
         if (viewModel == null) {
            Intrinsics.throwNpe();
         }

         // The three streams are observed with the fragment itself as lifecycle owner, so their
         // callbacks stop when the fragment is destroyed.
         LiveEvent<PagedRequest> acceptResult = ((MarketPlaceDetailViewModel)viewModel).getAcceptResult();
         LifecycleOwner owner = this;
         acceptResult.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
               this.onChanged((PagedRequest)value);
            }

            public final void onChanged(PagedRequest it) {
               BookingDetailFragment fragment = BookingDetailFragment.this;
               Intrinsics.checkExpressionValueIsNotNull(it, "it");
               // Each accept result is routed to handleResponse through the static forwarder.
               BookingDetailFragment.handleResponseFor(fragment, it);
            }
         });
         AppViewModel flightViewModel = this.getViewModel();
         if (flightViewModel == null) {
            Intrinsics.throwNpe();
         }

         ((MarketPlaceDetailViewModel)flightViewModel).getFlightInfo().observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
               this.onChanged((FlightInfo)value);
            }

            public final void onChanged(FlightInfo flightInfo) {
               FragmentActivity activity = BookingDetailFragment.this.getActivity();
               // The dialog needs an activity context, and the callback throws if the fragment has
               // none when flight info arrives.
               if (activity == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
               Context context = activity;
               Intrinsics.checkExpressionValueIsNotNull(flightInfo, "it");
               AppViewModel viewModel = BookingDetailFragment.this.getViewModel();
               if (viewModel == null) {
                  Intrinsics.throwNpe();
               }

               boolean canReserve = ((MarketPlaceDetailViewModel)viewModel).getCanReserve();
               Booking booking = BookingDetailFragment.this.book;
               if (booking == null) {
                  Intrinsics.throwNpe();
               }

               new FlightDetailsDialog(context, flightInfo, canReserve, booking).show();
            }
         });
         AppViewModel directionViewModel = this.getViewModel();
         if (directionViewModel == null) {
            Intrinsics.throwNpe();
         }

         ((MarketPlaceDetailViewModel)directionViewModel).getDirection().observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
               this.onChanged((DirectionsResult)value);
            }

            public final void onChanged(DirectionsResult it) {
               View pgDirection = BookingDetailFragment.this.findViewById(R.id.pgDirection);
               Intrinsics.checkExpressionValueIsNotNull(pgDirection, "pgDirection");
               // The progress indicator is hidden once a directions result arrives, and the
               // result's distance is formatted like the booking's distance.
               DialogUtilsKt.makeGone(pgDirection);
               android.widget.TextView tvDistanceToAddress = (android.widget.TextView)BookingDetailFragment.this.findViewById(R.id.tvDistanceToAddress);
               Intrinsics.checkExpressionValueIsNotNull(tvDistanceToAddress, "tvDistanceToAddress");
               tvDistanceToAddress.setText(BookingDetailFragment.formatDistanceFor(BookingDetailFragment.this, it.getDistance()));
            }
         });
         ImageView navigateView = (ImageView)this.findViewById(R.id.imvNavigate);
         Intrinsics.checkExpressionValueIsNotNull(navigateView, "imvNavigate");
         // The listener is never removed, so it runs on every layout pass and keeps the back
         // button aligned when the navigate button moves.
         navigateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Places the back button just above the navigate button.
            @Override
            public final void onGlobalLayout() {
               int[] location = new int[2];
               ((ImageView)BookingDetailFragment.this.findViewById(R.id.imvNavigate)).getLocationOnScreen(location);
               // The second element from getLocationOnScreen is the screen y coordinate in pixels.
               int navigatePos = location[1];
               ImageView backView = (ImageView)BookingDetailFragment.this.findViewById(R.id.imvBack);
               Intrinsics.checkExpressionValueIsNotNull(backView, "imvBack");
               // For example, a navigate button at screen y 900 puts the back button at y 835. The
               // 65 is in raw pixels and is applied through setY, which uses the parent's
               // coordinates.
               backView.setY((float)navigatePos - 65);
            }
         });
      }
   }

   @Override
   public boolean isCustomBackEnabled() {
      View viewMaps = this.findViewById(R.id.viewMaps);
      Intrinsics.checkExpressionValueIsNotNull(viewMaps, "viewMaps");
      if (viewMaps.isShown()) {
         View mapsView = this.findViewById(R.id.viewMaps);
         Intrinsics.checkExpressionValueIsNotNull(mapsView, "viewMaps");
         DialogUtilsKt.makeGone(mapsView);
         ConstraintLayout viewBookInfo = (ConstraintLayout)this.findViewById(R.id.viewBookInfo);
         Intrinsics.checkExpressionValueIsNotNull(viewBookInfo, "viewBookInfo");
         DialogUtilsKt.makeVisible(viewBookInfo);
         return true;
      } else {
         return super.isCustomBackEnabled();
      }
   }

   @Inject
   public BookingDetailFragment() {
      this.polylines = new ArrayList<>();
   }

   /**
    * Static forwarders let the listener and observer classes above call the private methods; each
    * passes its arguments through unchanged.
    */
   public static final String formatDistanceFor(BookingDetailFragment fragment, double distance) {
      return fragment.formatDistance(distance);
   }

   public static final void acceptBookFor(BookingDetailFragment fragment) {
      fragment.acceptBook();
   }

   public static final void drawBookingFor(BookingDetailFragment fragment, Booking booking) {
      fragment.drawBooking(booking);
   }

   public static final void handleResponseFor(BookingDetailFragment fragment, PagedRequest result) {
      fragment.handleResponse(result);
   }

   public static final void showServicesDialogFor(BookingDetailFragment fragment, List services, String currency) {
      fragment.showServicesDialog(services, currency);
   }

   public static final void loadMapFor(BookingDetailFragment fragment) {
      fragment.loadMap();
   }

   @Override
   public int getLayoutId() {
      // Layout resource inflated by the base fragment for this screen.
      return 2131493032;
   }

   @Override
   public <T extends View> T findViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return (T) view;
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
      this.clearViewCache();
   }
}
