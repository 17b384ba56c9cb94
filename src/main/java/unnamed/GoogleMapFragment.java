/*
 * Wraps a map fragment so that touches and a repeating poll decide when to tell a registered map
 * event listener that the camera moved. onCreateView puts the map view inside a
 * ListeningMapTouchLayout that sends touch and gesture events back to this fragment. The map
 * itself arrives later through getMapAsync, and several controller methods use googleMap without
 * checking it. After a touch ends, polling samples the center; a changed center, outside a
 * gesture, starts a 600 ms timer that reports onCameraMove and stops polling. The two disposables
 * shared by these steps are disposed in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.mivitra.mapprovider.map.QUpMap;

import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GoogleMapFragment extends SupportMapFragment implements MapTouchEventListener, ListeningMapTouchLayout.GestureListener, MapController {
   /**
    * When true, onCameraMoved still records a new center but schedules no report; isPanEnabled and
    * onRotateEnd set it, onTouchStart and onLongPressStart clear it.
    */
   private boolean gesturing;
   private ListeningMapTouchLayout mapContainer;
   private GoogleMap googleMap;
   /**
    * Screen point whose map coordinate stands for the center instead of the camera target; null
    * until setFocus.
    */
   private Point focusPoint;
   /**
    * Last center seen by onCameraMoved or set by setFocus, compared on each poll tick.
    */
   private LatLng lastCenter;
   private QUpMap.MapEventListener mapListener;
   /**
    * Repeating poll started at touch end; null after cancelPolling.
    */
   private Disposable pollSubscription;
   /**
    * Pending 600 ms report timer; touch moves and each poll tick dispose it.
    */
   private Disposable debounceSubscription;
   /**
    * Paired index by index with heatStops, so the second color sits at intensity 0.3.
    */
   private int[] heatColors = new int[]{Color.parseColor("#00FF00"), Color.parseColor("#F6FD00"), Color.parseColor("#FFA21C"), Color.parseColor("#FF2A39")};
   private float[] heatStops = new float[]{0.1F, 0.3F, 0.6F, 1.0F};

   /**
    * May be null; every notification site checks it before calling.
    */
   @Override
   public void setListener(QUpMap.MapEventListener listener) {
      this.mapListener = listener;
   }

   /**
    * Needs the map to be ready because it reads the projection; seeding lastCenter means the first
    * poll reports only if the focus point's coordinate has changed.
    */
   @Override
   public void setFocus(Point focus) {
      this.focusPoint = focus;
      this.lastCenter = this.googleMap.getProjection().fromScreenLocation(focus);
      this.mapContainer.setCenterCoordinates(focus);
   }

   /**
    * Does nothing before the map is delivered, and the choice is not kept; initUiSettings later
    * turns both gestures on.
    */
   @Override
   public void setGesturesEnabled(boolean enable) {
      if(this.googleMap != null) {
         this.googleMap.getUiSettings().setScrollGesturesEnabled(enable);
         this.googleMap.getUiSettings().setZoomGesturesEnabled(enable);
      }

   }

   /**
    * Returns the touch layout instead of the map view so this fragment receives touches around the
    * map. The ready callback stores the map and sets up UI and camera; the listener's onMapReady
    * comes only after the map reports it has loaded.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewGroup mapView = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
      FragmentActivity activity = this.getActivity();
      this.mapContainer = new ListeningMapTouchLayout((Context)activity);
      // With a null map view the layout is still returned, just empty.
      if(mapView != null) {
         this.mapContainer.addView(mapView);
      }

      this.mapContainer.setTouchEventListener((MapTouchEventListener)this);
      this.mapContainer.setGestureListener((ListeningMapTouchLayout.GestureListener)this);
      this.getMapAsync(new OnMapReadyCallback() {
         @Override
         public final void onMapReady(GoogleMap map) {
            GoogleMapFragment.this.googleMap = map;
            GoogleMapFragment.this.initUiSettings();
            GoogleMapFragment.this.centerOnLastLocation();
            // Overrides the true set by initUiSettings, so the my-location layer starts off.
            GoogleMapFragment.this.setMyLocationEnabled(false);
            map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
               @Override
               public final void onMapLoaded() {
                  QUpMap.MapEventListener listener = GoogleMapFragment.this.mapListener;
                  if(listener != null) {
                     listener.onMapReady();
                  }

               }
            });
         }
      });
      return (View)this.mapContainer;
   }

   /**
    * Disposing both subscriptions first stops poll ticks and timers from running after the view is
    * gone.
    */
   @Override
   public void onDestroyView() {
      if(this.pollSubscription != null) {
         this.pollSubscription.dispose();
      }

      if(this.debounceSubscription != null) {
         this.debounceSubscription.dispose();
      }

      super.onDestroyView();
   }

   /**
    * Jumps without animation to the stored last location at zoom 13; with none stored, the camera
    * stays put.
    */
   private final void centerOnLastLocation() {
      LocationDatabase.Companion locationDatabase = LocationDatabase.Companion;
      FragmentActivity activity = this.getActivity();
      Location location = locationDatabase.getInstance((Context)activity).getLastLocation();
      if(location != null) {
         this.moveCameraTo(new LatLng(location.getLatitude(), location.getLongitude()), false);
      }

   }

   /**
    * Can be called when nothing is polling; nulling the field lets startPolling start fresh.
    */
   private final void cancelPolling() {
      if(this.pollSubscription != null) {
         this.pollSubscription.dispose();
      }

      this.pollSubscription = (Disposable)null;
   }

   // Re-checks the camera position every 5 seconds, starting after 100 ms
   private final void startPolling() {
      // Cancelling first keeps a single poll running even when touches end repeatedly.
      this.cancelPolling();
      this.pollSubscription = Observable.interval(100L, 5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer)(new Consumer<Long>() {
         @Override
         public final void accept(Long tick) {
            // Dropping a pending timer first keeps at most one report scheduled; since ticks are
            // 5000 ms apart, a timer started on one tick fires well before the next.
            Disposable debounce = GoogleMapFragment.this.debounceSubscription;
            if(debounce != null) {
               if(!debounce.isDisposed()) {
                  GoogleMapFragment.this.debounceSubscription.dispose();
               }
            }

            GoogleMapFragment.this.onCameraMoved();
         }
      }), (Consumer)PollErrorHandler.instance);
   }

   /**
    * Only pan and zoom gestures stay on; tilt, rotate and the zoom buttons are off.
    */
   private final void initUiSettings() {
      this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
      this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
      this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
      this.googleMap.getUiSettings().setZoomControlsEnabled(false);
      this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
      this.setMyLocationEnabled(true);
   }

   /**
    * Takes the map coordinate under focusPoint, or the camera target without one, and compares it
    * exactly with lastCenter. A change outside a gesture starts a 600 ms timer that reports
    * onCameraMove and stops polling. Any exception, including one from a map not yet delivered, is
    * printed and swallowed.
    */
   private final void onCameraMoved() {
      try {
         LatLng center;
         if(this.focusPoint != null) {
            Projection projection = this.googleMap.getProjection();
            center = projection.fromScreenLocation(this.focusPoint);
         } else {
            center = this.googleMap.getCameraPosition().target;
         }

         // Nothing to report when the center kept both coordinates
         if(this.lastCenter != null) {
            // Exact double equality, so even a tiny drift counts as a move.
            if(center.latitude == this.lastCenter.latitude && center.longitude == this.lastCenter.longitude) {
               return;
            }
         }

         if(!this.gesturing) {
            this.debounceSubscription = Observable.timer(600L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer)(new Consumer<Long>() {
               @Override
               public final void accept(Long tick) {
                  if(GoogleMapFragment.this.mapListener != null) {
                     GoogleMapFragment.this.mapListener.onCameraMove();
                  }

                  GoogleMapFragment.this.cancelPolling();
               }
            }), (Consumer)DelayErrorHandler.instance);
         }

         // Updated even while gesturing, so a move made during a gesture is not reported later
         // unless the center changes again.
         this.lastCenter = center;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public Float getZoom() {
      // Needs the map to be ready.
      return this.googleMap.getCameraPosition().zoom;
   }

   @Override
   public LatLng getCenter() {
      // Camera target, not the focus-point center that onCameraMoved compares.
      return this.googleMap.getCameraPosition().target;
   }

   @Override
   public void moveCameraTo(LatLng latLng, boolean animate) {
      // Zoom is always reset to 13; calls made before the map arrives are dropped.
      CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, (float)13);
      if(this.googleMap == null) {
         return;
      }

      if(animate) {
         this.googleMap.animateCamera(update);
      } else {
         this.googleMap.moveCamera(update);
      }

   }

   /**
    * Returns the added Marker as Object. A positive type is used as a drawable resource id and
    * wins over a bitmap; with neither, the default icon stays. Both anchor values must be above 0,
    * so (0, 0.5) keeps the default anchor. A non-null tag becomes the z-index.
    */
   @Override
   public Object addMarker2(MapMarker<?> marker) {
      MarkerOptions options = new MarkerOptions();
      Float alpha = marker.getAlpha();
      MarkerOptions markerOptions = options.alpha(alpha).position(new LatLng(marker.getLatitude(), marker.getLongitude()));
      if(marker.getType() > 0) {
         markerOptions.icon(BitmapDescriptorFactory.fromResource(marker.getType()));
      } else if(marker.getIcon() != null) {
         markerOptions.icon(BitmapDescriptorFactory.fromBitmap(marker.getIcon()));
      }

      if(marker.getAnchorU() > (float)0 && marker.getAnchorV() > (float)0) {
         markerOptions.anchor(marker.getAnchorU(), marker.getAnchorV()).infoWindowAnchor(marker.getAnchorU(), marker.getAnchorV());
      }

      if(marker.getTag() != null) {
         markerOptions.zIndex(marker.getTag().intValue());
      }

      Marker addedMarker = this.googleMap.addMarker(markerOptions);
      return addedMarker;
   }

   @Override
   public void resetMarkerClickListener() {
      // Shows the info window for titled markers and consumes every click.
      this.googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener)InfoWindowMarkerListener.instance);
   }

   @Override
   public void setMarkerClickListener(Function1<Object, kotlin.Unit> listener) {
      // Replaces any earlier marker click listener.
      this.googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener)(new MarkerClickAdapter(listener)));
   }

   @Override
   public void setLocked(boolean locked) {
      this.googleMap.getUiSettings().setRotateGesturesEnabled(locked);
   }

   @Override
   public void zoomToBounds(LatLngBounds latLngBounds) {
      // Moves without animation, leaving 70 pixels around the bounds.
      this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 70));
   }

   @Override
   public Object addPolyline2(PolylineOptions options) {
      // Overwrites any color and width already on the caller's options.
      options.color(Color.parseColor("#4A4A4A"));
      options.width((float)5);
      Polyline polyline = this.googleMap.addPolyline(options);
      return polyline;
   }

   @Override
   public void setMyLocationEnabled(boolean enabled) {
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
         Context context = (Context)activity;
         // Skips the call only when neither permission is granted; either one is enough to go on.
         if(ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
               && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
         }

         this.googleMap.setMyLocationEnabled(enabled);
      }
   }

   @Override
   public void onTouchStart() {
      // A new touch clears the gesture flag, stops polling and reports onRegionChanged(false); a
      // pending report timer is left running.
      this.gesturing = false;
      this.cancelPolling();
      if(this.mapListener != null) {
         this.mapListener.onRegionChanged(false);
      }

   }

   @Override
   public void onTouchMove(MotionEvent motionEvent) {
      // Each move cancels the pending report timer before notifying the listener.
      if(this.debounceSubscription != null) {
         if(!this.debounceSubscription.isDisposed()) {
            this.debounceSubscription.dispose();
         }
      }

      QUpMap.MapEventListener listener = this.mapListener;
      if(listener != null) {
         listener.onMapError();
      }

   }

   @Override
   public void onTouchEnd() {
      // The first poll tick, after 100 ms, checks whether the center moved.
      if(this.mapListener != null) {
         this.mapListener.onRegionChanged(true);
      }

      this.startPolling();
   }

   @Override
   public boolean isPanEnabled() {
      // Besides answering false, marks a gesture in progress and notifies onCameraStart, so later
      // poll ticks record moves without reporting them.
      this.gesturing = true;
      QUpMap.MapEventListener listener = this.mapListener;
      if(listener != null) {
         listener.onCameraStart();
      }

      return false;
   }

   @Override
   public void onPinchStart() {
   }

   @Override
   public void onLongPressStart() {
      // With zoom gestures on, clears the gesture flag and turns scrolling back on after
      // onRotateEnd; onCameraStart is sent whenever the map exists.
      if(this.googleMap != null) {
         if(this.googleMap.getUiSettings().isZoomGesturesEnabled()) {
            this.gesturing = false;
            this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
         }

         QUpMap.MapEventListener listener = this.mapListener;
         if(listener != null) {
            listener.onCameraStart();
         }

      }
   }

   @Override
   public void onRotateEnd() {
      // With zoom gestures on, marks a gesture and disables scrolling until onLongPressStart or
      // setGesturesEnabled turns it back on.
      if(this.googleMap != null) {
         if(this.googleMap.getUiSettings().isZoomGesturesEnabled()) {
            this.gesturing = true;
            this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
         }

      }
   }

   @Override
   public void setPadding(int left, int top, int right, int bottom) {
      this.googleMap.setPadding(left, top, right, bottom);
   }

   @Override
   public void setCameraChangeListener(Function0<kotlin.Unit> listener) {
      // Replaces any earlier idle listener.
      this.googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener)(new CameraIdleAdapter(listener)));
   }

   @Override
   public Object addHeatOverlay(List<LatLng> locations, int radius) {
      Gradient gradient = new Gradient(this.heatColors, this.heatStops);
      // The heatmap radius is kept between 10 and 50
      int heatRadius = radius;
      // For example 5 becomes 10, 80 becomes 50 and 30 stays 30.
      if(radius < 10) {
         heatRadius = 10;
      } else if(radius > 50) {
         heatRadius = 50;
      }

      // The overlay is drawn at half opacity and returned as Object.
      HeatmapTileProvider heatProvider = (new HeatmapTileProvider.Builder()).data(locations).gradient(gradient).radius(heatRadius).opacity(0.5D).build();
      return this.googleMap.addTileOverlay((new TileOverlayOptions()).tileProvider(heatProvider));
   }

   @Override
   public Object getVisibleRegion() {
      Projection projection = this.googleMap.getProjection();
      return projection.getVisibleRegion();
   }
}
