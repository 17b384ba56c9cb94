/*
 * Hosts one map fragment inside this FrameLayout and forwards map calls to the MapController it
 * implements. initialize picks either MapFragment or GoogleMapFragment, using useAlternative and
 * whether the given position passes ChinaBoundary.isInChina, and stores that result in
 * LocationDatabase. attachFragment then keeps the controller and manager, hands it the listener,
 * and replaces this view's container with the fragment. hide and show decide when that transaction
 * runs: while hidden it stays pending, and show retries it with the stored values. The getters and
 * setters below do nothing and return null until a controller has been stored.
 */
package com.mivitra.mapprovider.map

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import unnamed.ChinaBoundary
import unnamed.LocationDatabase
import unnamed.MapController
import unnamed.MapFragment
import unnamed.GoogleMapFragment
import unnamed.MapMarker
import unnamed.R

class QUpMap: FrameLayout {

    companion object

    private var mapInterface: MapController? = null
    private var listener: MapEventListener? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Null until initialize runs, which first sets it to false and changes it only when a position
     * is given; the !! checks in initialize depend on that order.
     */
    private var regionValid: Boolean? = null
    // 1 while hidden, 2 while shown
    private var displayState = 2
    /**
     * Set on every attach and cleared only after a commit that does not throw, so show() knows a
     * transaction is still owed.
     */
    private var attachPending = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    abstract class MapListenerBase

    fun hide() {
        displayState = 1
    }

    fun show() {
        displayState = 2
        // This flag becomes true only after attachFragment has stored a non-null manager and
        // controller, so the retry reuses the last ones.
        if (attachPending) {
            try {
                attachFragment(fragmentManager, mapInterface)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.qup_map_view, this)
    }

    fun initialize(fragmentManager: FragmentManager, useAlternative: Boolean,
                   lng: LatLng?, listener: MapEventListener) {
        regionValid = false
        this.listener = listener
        // With lng null, regionValid stays false and LocationDatabase is left unchanged, so
        // useAlternative true still ends in GoogleMapFragment.
        lng?.run {
            regionValid = ChinaBoundary.isInChina(context, this)
            LocationDatabase.getInstance(context).isInChina = regionValid!!
        }

        // Only useAlternative with regionValid true picks MapFragment; every other case uses
        // GoogleMapFragment.
        when (useAlternative) {
            true -> {
                when {
                    regionValid!! -> {
                        attachFragment(fragmentManager, MapFragment())
                    }
                    else -> attachFragment(fragmentManager, GoogleMapFragment())
                }
            }
            else -> {
                attachFragment(fragmentManager, GoogleMapFragment())
            }
        }
    }

    /**
     * Both arguments are required; with either one null it throws before any state changes.
     */
    private fun attachFragment(fragmentManager2: FragmentManager?, mapInterface2: MapController?) {
        if (mapInterface2 == null || fragmentManager2 == null) {
            throw IllegalArgumentException("Either mapInterface or fragmentManager is null")
        }

        mapInterface = mapInterface2
        fragmentManager = fragmentManager2

        // The listener is passed on before the commit, so the controller already has it when the
        // fragment is attached.
        listener?.run {
            mapInterface?.setListener(this)
        }

        // Stays pending while hidden; show() attaches it later
        attachPending = true
        if (displayState != 1) {
            try {
                // The fragment replaces the container whose id is this view's own id.
                fragmentManager2.beginTransaction()
                        .replace(id, mapInterface as Fragment)
                        .commit()
                // Reached only if beginTransaction, replace and commit all return without
                // throwing; otherwise the flag stays true for the next show().
                attachPending = false
            } catch (t: Throwable) {
                // Failures are logged and reported to the listener; the fragment stays pending
                t.printStackTrace()
                listener?.onMapError()
            }
        }
    }

    fun setFocus(focus: Point) {
        mapInterface?.setFocus(focus)
    }

    fun setGestureEnable(enable: Boolean) {
        mapInterface?.setGesturesEnabled(enable)
    }

    fun getCenter() : LatLng?{
        return mapInterface?.getCenter()
    }

    fun getZoomLevel() : Float?{
        return mapInterface?.getZoom()
    }

    fun getVisibleRegion() : Any? {
        return mapInterface?.getVisibleRegion()
    }

    fun moveCamera(latLng: LatLng, isAnimate: Boolean) {
        mapInterface?.moveCameraTo(latLng, isAnimate)
    }

    fun moveToBounds(latLngBounds: LatLngBounds) {
        mapInterface?.zoomToBounds(latLngBounds)
    }

    fun addMarker(marker: MapMarker<*>) : Any? {
        return mapInterface?.addMarker2(marker)
    }

    fun setMyLocationEnabled(isEnabled : Boolean) {
        mapInterface?.setMyLocationEnabled(isEnabled)
    }

    fun clearMap() {
        mapInterface?.resetMarkerClickListener()
    }

    fun setOnMarkerClick(listener: (Any) -> Unit) {
        mapInterface?.setMarkerClickListener(listener)
    }

    fun setMapPadding(left : Int, top: Int, right : Int, bottom : Int) {
        mapInterface?.setPadding(left, top, right, bottom)
    }

    fun fitLatLngs(listLocation : List<LatLng>, radius : Int): Any? {
        return mapInterface?.addHeatOverlay(listLocation, radius)
    }

    fun setOnCameraIdleListener(listener: () -> Unit) {
        mapInterface?.setCameraChangeListener(listener)
    }

    /**
     * The flag is passed to setLocked unchanged.
     */
    fun setRotateGesturesEnabled(isLocked : Boolean) {
        mapInterface?.setLocked(isLocked)
    }

    fun addPolyline(rectOptions: PolylineOptions): Any? {
        return mapInterface?.addPolyline2(rectOptions)
    }

    /**
     * Every callback defaults to a no-op, so a caller overrides only what it needs; attachFragment
     * calls onMapError when a commit throws.
     */
    open class MapEventListener : MapListenerBase() {
        open fun onMapReady() {}
        open fun onRegionChanged(inBounds: Boolean) {}
        open fun onCameraMove() {}
        open fun onCameraStart() {}
        open fun onMapError() {}
    }
}
