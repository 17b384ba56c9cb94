// Stand-in for play-services-maps' renderer (it draws through Google Play services, which this host and Robolectric
// lack, so the real map never becomes ready): only the members the app calls; it keeps the camera, markers, lines and
// overlays in memory and draws nothing. The library's model classes (LatLng, MarkerOptions, ...) are the real ones.
package com.google.android.gms.maps;

import android.graphics.Rect;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Rect padding = new Rect();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() { return new Projection(camera, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1)); }

    public CameraPosition getCameraPosition() { return camera; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) view.post(callback::onMapLoaded);
    }

    /** Moves at once; the camera then rests, which the idle listener set by then hears. */
    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
        view.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void setPadding(int left, int top, int right, int bottom) { padding.set(left, top, right, bottom); }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, overlays);
        overlays.add(overlay);
        return overlay;
    }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public List<Marker> getMarkers() { return markers; }

    public List<Polyline> getPolylines() { return polylines; }

    public List<TileOverlay> getTileOverlays() { return overlays; }

    /** What a tap on the marker does: the listener decides. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
