/*
 * Hosts a Tencent map view inside a touch-listening layout and exposes it through MapController,
 * converting Google Maps LatLng, bounds and polyline types into Tencent ones. onCreateView must
 * run first: it builds the view, obtains the map that nearly every other method dereferences, and
 * registers the fragment for touch and gesture callbacks. Camera reporting is driven by touch: a
 * touch end starts a polling timer, and each tick compares the map coordinate under the focus
 * point, or else the camera target, with lastCenter. A change schedules a debounced onCameraMove
 * 600 ms later. gestureActive, set by pan and rotate callbacks, suppresses that scheduling, and
 * touch moves cancel a pending report.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mivitra.mapprovider.map.QUpMap;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.HeatDataNode;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/*
Map Fragment implementation using ZoomMapView.
*/
public final class MapFragment extends Fragment
        implements MapTouchEventListener, ListeningMapTouchLayout.GestureListener, MapController {

    /**
     * Polling subscription started on each touch end; cancelPendingTimer disposes it and sets it
     * to null, so null means no polling is running.
     */
    private Disposable periodicTimer;
    /**
     * Pending 600 ms report scheduled by notifyCameraMoved; it is disposed on touch moves, on each
     * poll tick and in onDestroyView, and stays assigned after it fires.
     */
    private Disposable debounceTimer;
    /**
     * Screen point whose map coordinate counts as the center for move detection; while null, the
     * camera target is used instead.
     */
    private Point focusPoint;
    /**
     * Obtained from the view in onCreateView; the map calls below throw NullPointerException
     * through Intrinsics.throwNpe while it is null.
     */
    private TencentMap map;
    /**
     * Cleared in onDestroyView once the view has been destroyed.
     */
    private ZoomMapView mapView;
    /**
     * Root view returned by onCreateView; it delivers touch and gesture callbacks to this
     * fragment, and its height sizes the bottom margin in zoomToBounds.
     */
    private ListeningMapTouchLayout mapContainer;
    /**
     * Receives readiness, region, camera and error events; every use checks for null, so events
     * raised before setListener are dropped.
     */
    private QUpMap.MapEventListener listener;
    /**
     * Last center seen by notifyCameraMoved. A new center whose latitude and longitude both equal
     * this one is not reported.
     */
    private LatLng lastCenter;
    /**
     * True after a pan or rotate-end callback and false after a touch start or long-press start;
     * while true, detected moves update lastCenter but schedule no report.
     */
    private boolean gestureActive;

    @Override
    public void setListener(QUpMap.MapEventListener listener) {
        // Null is rejected with an exception, so the listener can be replaced but never cleared.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void setFocus(Point focus) {
        Intrinsics.checkParameterIsNotNull(focus, "focus");
        focusPoint = focus;
        ZoomMapView view = mapView;
        if (view == null) {
            Intrinsics.throwNpe();
        }

        view.setFocus(focus);
        ListeningMapTouchLayout container = mapContainer;
        if (container == null) {
            Intrinsics.throwNpe();
        }

        container.setCenterCoordinates(focus);
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        Projection projection = tencentMap.getProjection();
        Point point = focusPoint;
        if (point == null) {
            Intrinsics.throwNpe();
        }

        lastCenter = projection.fromScreenLocation(point);
    }

    @Override
    public void setGesturesEnabled(boolean enabled) {
        if (mapView != null) {
            TencentMap tencentMap = map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            UiSettings uiSettings = tencentMap.getUiSettings();
            Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
            uiSettings.setScrollGesturesEnabled(enabled);
            tencentMap = map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            uiSettings = tencentMap.getUiSettings();
            Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
            uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Context activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Context context = activity;
        this.mapView = new ZoomMapView(context);
        this.mapContainer = new ListeningMapTouchLayout(context);
        ListeningMapTouchLayout layout = mapContainer;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.addView((View) mapView);
        layout = mapContainer;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setTouchEventListener((MapTouchEventListener) this);
        layout = mapContainer;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setGestureListener((ListeningMapTouchLayout.GestureListener) this);
        ZoomMapView view = mapView;
        if (view == null) {
            Intrinsics.throwNpe();
        }

        // A null map skips all setup below, leaving later map calls to throw.
        this.map = view.getMap();
        if (map != null) {
            // configureUiSettings turns the my-location layer on and the
            // setMyLocationEnabled(false) call after it turns it off again, so the layer ends
            // disabled.
            this.configureUiSettings();
            this.moveToLastKnownLocation();
            this.setMyLocationEnabled(false);
            TencentMap tencentMap = map;
            if (tencentMap != null) {
                // The listener field is read when the map finishes loading, not now, so a listener
                // set after onCreateView still receives onMapReady.
                tencentMap.setOnMapLoadedCallback((TencentMap.OnMapLoadedCallback) (new TencentMap.OnMapLoadedCallback() {
                    @Override
                    public final void onMapLoaded() {
                        QUpMap.MapEventListener eventListener = MapFragment.getListener(MapFragment.this);
                        if (eventListener != null) {
                            eventListener.onMapReady();
                        }
                    }
                }));
            }
        }

        // The touch layout, not the map view, becomes the fragment's root view.
        return (View) mapContainer;
    }

    /**
     * Centers the camera without animation at zoom 15 on the stored last location; when none is
     * stored, the camera is left where it is.
     */
    private final void moveToLastKnownLocation() {
        LocationDatabase.Companion companion = LocationDatabase.Companion;
        Context activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Location location = companion.getInstance(activity).getLastLocation();
        if (location != null) {
            this.moveCameraTo(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZoomMapView view = mapView;
        if (view == null) {
            Intrinsics.throwNpe();
        }

        view.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZoomMapView view = mapView;
        if (view == null) {
            Intrinsics.throwNpe();
        }

        view.onPause();
    }

    @Override
    public void onDestroyView() {
        Disposable timer = periodicTimer;
        if (timer != null) {
            timer.dispose();
        }

        if (debounceTimer != null) {
            debounceTimer.dispose();
        }

        ZoomMapView view = mapView;
        if (view != null) {
            view.onDestroy();
            this.mapView = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs only when onDestroyView has not already destroyed and cleared the view.
        if (this.mapView != null) {
            ZoomMapView view = this.mapView;
            if (view == null) {
                Intrinsics.throwNpe();
            }

            view.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public Float getZoom() {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        return tencentMap.getCameraPosition().zoom;
    }

    @Override
    public com.google.android.gms.maps.model.LatLng getCenter() {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        LatLng target = tencentMap.getCameraPosition().target;
        return new com.google.android.gms.maps.model.LatLng(target.latitude, target.longitude);
    }

    @Override
    public void moveCameraTo(com.google.android.gms.maps.model.LatLng latLng, boolean animated) {
        Intrinsics.checkParameterIsNotNull(latLng, "latLng");
        CameraUpdate update = CameraUpdateFactory
                .newLatLngZoom(new LatLng(latLng.latitude,
                        latLng.longitude), 15.0F);
        if (animated) {
            TencentMap tencentMap = map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            tencentMap.animateCamera(update);
        } else {
            TencentMap tencentMap = map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            tencentMap.moveCamera(update);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        tencentMap.setPadding(left, top, right, bottom);
    }

    @Override
    public void zoomToBounds(LatLngBounds latLngBounds) {
        Intrinsics.checkParameterIsNotNull(latLngBounds, "latLngBounds");
        ListeningMapTouchLayout layout = mapContainer;
        if (layout != null) {
            TencentMap tencentMap = map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            Rect mapPadding = tencentMap.getMapPadding();
            int verticalOffset = layout.getHeight() / 3;
            int paddingLeft = mapPadding.left + 70;
            int paddingRight = mapPadding.right + 70;
            int paddingTop = mapPadding.top + 70;
            int paddingBottom = mapPadding.bottom + verticalOffset;

            LatLng southwest = new LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
            LatLng northeast = new LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);
            com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds bounds = new com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds(southwest, northeast);
            tencentMap = map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }
            // The four paddings are passed in left, right, top, bottom order.
            CameraUpdate movement = CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft, paddingRight, paddingTop, paddingBottom);
            tencentMap.moveCamera(movement);
        }

    }

    @Override
    public Object addPolyline2(PolylineOptions rectOptions) {
        Intrinsics.checkParameterIsNotNull(rectOptions, "rectOptions");
        com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions options =
                new com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions();
        // Each Google point is copied into a Tencent LatLng in the same order.
        List<LatLng> points = new ArrayList<LatLng>();
        List pointParts = rectOptions.getPoints();
        Iterator iterator = pointParts.iterator();

        while (iterator.hasNext()) {
            com.google.android.gms.maps.model.LatLng point = (com.google.android.gms.maps.model.LatLng) iterator.next();
            points.add(new LatLng(point.latitude, point.longitude));
        }

        options.color(Color.parseColor("#4A4A4A"));
        options.width(5.0F);
        options.addAll((Iterable) points);
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        Polyline polyline = tencentMap.addPolyline(options);
        Intrinsics.checkExpressionValueIsNotNull(polyline, "mGoogleMap!!.addPolyline(options)");
        return polyline;
    }

    @Override
    public Object addMarker2(MapMarker<?> marker) {
        Intrinsics.checkParameterIsNotNull(marker, "marker");
        MarkerOptions options = new MarkerOptions(new LatLng(marker.getLatitude(), marker.getLongitude()));
        options = options.alpha(marker.getAlpha());
        // A positive type is treated as a drawable resource id; otherwise a non-null bitmap icon
        // is used, and with neither no icon is set.
        if (marker.getType() > 0) {
            options.icon(BitmapDescriptorFactory.fromResource(marker.getType()));
        } else if (marker.getIcon() != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(marker.getIcon()));
        }

        // The anchor is applied only when both values are positive, so an anchor such as (0, 1)
        // leaves the anchor unset.
        if (marker.getAnchorU() > (float) 0 && marker.getAnchorV() > (float) 0) {
            options.anchor(marker.getAnchorU(), marker.getAnchorV());
        }

        // A non-null tag becomes the marker's z-index.
        if (marker.getTag() != null) {
            options.zIndex(marker.getTag().intValue());
        }

        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        Marker addedMarker = tencentMap.addMarker(options);
        Intrinsics.checkExpressionValueIsNotNull(addedMarker, "mGoogleMap!!.addMarker(options)");
        return addedMarker;
    }

    @Override
    public void setMyLocationEnabled(boolean locationEnabled) {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        tencentMap.setMyLocationEnabled(locationEnabled);
    }

    @Override
    public void resetMarkerClickListener() {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        tencentMap.setOnMarkerClickListener((TencentMap.OnMarkerClickListener) DefaultMarkerClickListener.INSTANCE);
    }

    @Override
    public void setMarkerClickListener(Function1<Object, kotlin.Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        tencentMap.setOnMarkerClickListener((TencentMap.OnMarkerClickListener) (new MarkerClickAdapter(listener)));
    }

    @Override
    public Object addHeatOverlay(List<com.google.android.gms.maps.model.LatLng> listLocation, int radius) {
        Intrinsics.checkParameterIsNotNull(listLocation, "listLocation");
        HeatOverlayOptions options = new HeatOverlayOptions();
        ArrayList data = new ArrayList();
        Iterator<com.google.android.gms.maps.model.LatLng> iterator = listLocation.iterator();

        while (iterator.hasNext()) {
            com.google.android.gms.maps.model.LatLng location = iterator.next();
            LatLng geoPoint = new LatLng(location.latitude, location.longitude);
            data.add(new HeatDataNode(geoPoint, (double) 1.0F));
        }

        options.nodes((List) data);
        options.radius(radius);
        options.colorMapper((HeatOverlayOptions.IColorMapper) (new HeatColorMapper())).heatTileGenerator((HeatOverlayOptions.HeatTileGenerator) (new HeatTileBuilder()));
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        return tencentMap.addHeatOverlay(options);
    }

    @Override
    public void setCameraChangeListener(Function0<kotlin.Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        tencentMap.setOnCameraChangeListener((TencentMap.OnCameraChangeListener) (new CameraChangeAdapter(listener)));
    }

    @Override
    public Object getVisibleRegion() {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        Projection projection = tencentMap.getProjection();
        Intrinsics.checkExpressionValueIsNotNull(projection, "mGoogleMap!!.projection");
        return projection.getVisibleRegion();
    }

    /**
     * Disposes the polling subscription if there is one and nulls the field, so calling it
     * repeatedly or with no timer running does nothing further.
     */
    private final void cancelPendingTimer() {
        if (periodicTimer != null) {
            periodicTimer.dispose();
        }

        periodicTimer = null;
    }

    // Checks the camera position every five seconds after a touch ends.
    private final void startPeriodicTimer() {
        // Cancelling first keeps at most one polling subscription alive across repeated touch
        // ends.
        cancelPendingTimer();
        // The first check runs 100 ms after the touch ends and later ones every 5000 ms; ticks
        // arrive on the main thread, and errors are only printed.
        periodicTimer = Observable.interval(100L, 5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<Long>() {
                    @Override
                    public final void accept(Long tick) {
                        // Each tick first disposes a still-pending report, so notifyCameraMoved
                        // can schedule a fresh one.
                        if (MapFragment.getDebounceTimer(MapFragment.this) != null) {
                            Disposable timer = MapFragment.getDebounceTimer(MapFragment.this);
                            if (timer == null) {
                                Intrinsics.throwNpe();
                            }

                            if (!timer.isDisposed()) {
                                timer = MapFragment.getDebounceTimer(MapFragment.this);
                                if (timer == null) {
                                    Intrinsics.throwNpe();
                                }

                                timer.dispose();
                            }
                        }

                        MapFragment.onCameraMoveDebounced(MapFragment.this);
                    }
                }), (Consumer) LoggingErrorHandler.INSTANCE);
    }

    private final void configureUiSettings() {
        // Enables zoom and scroll gestures, disables tilt, zoom controls and the scale view, and
        // turns the my-location layer on.
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        UiSettings uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        uiSettings.setZoomGesturesEnabled(true);
        tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        uiSettings.setScrollGesturesEnabled(true);
        tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        uiSettings.setTiltGesturesEnabled(false);
        tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        uiSettings.setZoomControlsEnabled(false);
        tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        uiSettings.setScaleViewEnabled(false);
        this.setMyLocationEnabled(true);
    }

    private final void notifyCameraMoved() {
        // Resolves the current center and compares it with lastCenter; when it changed and no
        // gesture is flagged, a report is scheduled 600 ms later on the main thread.
        try {
            LatLng viewCenter;
            // With a focus point, the center is the map coordinate under that screen point;
            // otherwise it is the camera target.
            if (focusPoint != null) {
                Projection projection = map.getProjection();
                Point point = focusPoint;
                if (point == null) {
                    Intrinsics.throwNpe();
                }

                viewCenter = projection.fromScreenLocation(point);
                Intrinsics.checkExpressionValueIsNotNull(viewCenter, "mGoogleMap!!.projection.\u2026omScreenLocation(focus!!)");
            } else {
                viewCenter = map.getCameraPosition().target;
                Intrinsics.checkExpressionValueIsNotNull(viewCenter, "mGoogleMap!!.cameraPosition.target");
            }

            // Comparison is exact, so a move of any size in either coordinate counts as a change,
            // for example latitude 31.2304 to 31.23041.
            if (lastCenter != null && viewCenter.latitude == lastCenter.latitude
                    && viewCenter.longitude == lastCenter.longitude) {
                return;
            }

            // Reports the move after 600 ms unless a new touch cancels it first.
            if (!gestureActive) {
                debounceTimer = Observable.timer(600L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer) (new Consumer<Long>() {
                            @Override
                            public final void accept(Long tick) {
                                // The report is sent only if a listener is set when the timer
                                // fires.
                                if (MapFragment.getListener(MapFragment.this) != null) {
                                    QUpMap.MapEventListener eventListener =
                                            MapFragment.getListener(MapFragment.this);
                                    if (eventListener == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    eventListener.onCameraMove();
                                }

                                // Delegates to cancelPendingTimer, so a delivered report stops the
                                // polling and the next check waits for another touch end.
                                MapFragment.clearDebounceTimerStatic(MapFragment.this);
                            }
                        }), (Consumer) DebounceErrorHandler.INSTANCE);
            }

            // Recorded even when gestureActive suppressed the report, so that position is not
            // reported on a later tick either.
            lastCenter = viewCenter;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTouchStart() {
        gestureActive = false;
        cancelPendingTimer();
        if (listener != null) {
            QUpMap.MapEventListener eventListener = listener;
            if (eventListener == null) {
                Intrinsics.throwNpe();
            }

            eventListener.onRegionChanged(false);
        }
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "motionEvent");
        if (debounceTimer != null && !debounceTimer.isDisposed()) {
            debounceTimer.dispose();
        }

        if (listener != null) {
            listener.onMapError();
        }
    }

    @Override
    public void onTouchEnd() {
        if (listener != null) {
            QUpMap.MapEventListener eventListener = listener;
            if (eventListener == null) {
                Intrinsics.throwNpe();
            }

            eventListener.onRegionChanged(true);
        }

        startPeriodicTimer();
    }

    @Override
    public void onLongPressStart() {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        UiSettings uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        if (uiSettings.isZoomGesturesEnabled()) {
            gestureActive = false;
            tencentMap = this.map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            UiSettings settings = tencentMap.getUiSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, "mGoogleMap!!.uiSettings");
            settings.setScrollGesturesEnabled(true);
        }

        if (listener != null) {
            listener.onCameraStart();
        }

    }

    @Override
    public void onRotateEnd() {
        TencentMap tencentMap = map;
        if (tencentMap == null) {
            Intrinsics.throwNpe();
        }

        UiSettings uiSettings = tencentMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "mGoogleMap!!.uiSettings");
        if (uiSettings.isZoomGesturesEnabled()) {
            gestureActive = true;
            tencentMap = this.map;
            if (tencentMap == null) {
                Intrinsics.throwNpe();
            }

            UiSettings settings = tencentMap.getUiSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, "mGoogleMap!!.uiSettings");
            settings.setScrollGesturesEnabled(false);
        }

    }

    @Override
    public void onPinchStart() {
    }

    @Override
    public boolean isPanEnabled() {
        gestureActive = true;
        QUpMap.MapEventListener eventListener = listener;
        if (eventListener != null) {
            eventListener.onCameraStart();
        }

        return true;
    }

    @Override
    public void setLocked(boolean locked) {
    }

    /**
     * Static accessors let the anonymous callbacks above reach private state.
     */
    public static final QUpMap.MapEventListener getListener(MapFragment fragment) {
        return fragment.listener;
    }

    public static final Disposable getDebounceTimer(MapFragment fragment) {
        return fragment.debounceTimer;
    }

    /**
     * Runs the move check for a polling tick.
     */
    public static final void onCameraMoveDebounced(MapFragment fragment) {
        fragment.notifyCameraMoved();
    }

    /**
     * Delegates to cancelPendingTimer, which disposes and clears periodicTimer; debounceTimer is
     * not touched.
     */
    public static final void clearDebounceTimerStatic(MapFragment fragment) {
        fragment.cancelPendingTimer();
    }
}
