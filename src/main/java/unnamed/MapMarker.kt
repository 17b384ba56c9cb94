/*
 * Wraps a marker from either Google Maps or the Tencent map SDK behind one generic type, and
 * forwards icon, position and removal calls to whichever kind target holds, checked at runtime.
 * Instances come only from Builder, because the constructor is private. Latitude and longitude
 * keep the last position given at build time or through setPosition2. A target of any other type,
 * or null, makes the forwarding calls do nothing and makes position2 return null.
 */
package unnamed

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MapMarker<T> private constructor(
    target: T?,
    latitude: Double,
    longitude: Double,
    type: Int,
    anchorU: Float,
    anchorV: Float,
    alpha: Float?,
    icon: Bitmap?,
    tag: Int?
) {
    /**
     * Builder has no setter for this, so a built marker starts with a null target that callers
     * assign here afterwards.
     */
    var target: T? = target
    var latitude: Double = latitude
        private set
    var longitude: Double = longitude
        private set
    val type: Int
    val anchorU: Float
    val anchorV: Float
    var alpha: Float?
        private set
    val icon: Bitmap?
    val tag: Int?
    private var iconHeight: Int = icon?.height ?: 0
    private var iconWidth: Int = icon?.width ?: 0

    init {
        this.type = type
        this.anchorU = anchorU
        this.anchorV = anchorV
        this.alpha = alpha
        this.icon = icon
        this.tag = tag
    }

    fun setIconResource(iconResource: Int) {
        // Because target is a mutable property, Kotlin cannot smart-cast it after the is check, so
        // each branch casts explicitly.
        when (target) {
            is Marker -> (target as Marker).setIcon(BitmapDescriptorFactory.fromResource(iconResource))
            is com.tencent.tencentmap.mapsdk.maps.model.Marker -> (target as com.tencent.tencentmap.mapsdk.maps.model.Marker).setIcon(
                com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromResource(iconResource))
        }
    }

    fun setPosition2(latitude: Double, longitude: Double) {
        // The cached fields change even when target is null or of another type, so they can differ
        // from the marker shown on the map.
        this.latitude = latitude
        this.longitude = longitude
        when (target) {
            is Marker -> (target as Marker).setPosition(LatLng(latitude, longitude))
            is com.tencent.tencentmap.mapsdk.maps.model.Marker -> (target as com.tencent.tencentmap.mapsdk.maps.model.Marker).setPosition(
                com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude, longitude))
        }
    }

    /**
     * Reads the live position from the map marker rather than the cached fields, as a two-element
     * array of latitude then longitude.
     */
    val position2: DoubleArray?
        get() {
            when (target) {
                is Marker -> {
                    val amapPoint = (target as Marker).position
                    return doubleArrayOf(amapPoint.latitude, amapPoint.longitude)
                }
                is com.tencent.tencentmap.mapsdk.maps.model.Marker -> {
                    val tencentPoint = (target as com.tencent.tencentmap.mapsdk.maps.model.Marker).position
                    return doubleArrayOf(tencentPoint.latitude, tencentPoint.longitude)
                }
            }
            return null
        }

    fun remove2() {
        when (target) {
            is Marker -> (target as Marker).remove()
            is com.tencent.tencentmap.mapsdk.maps.model.Marker -> (target as com.tencent.tencentmap.mapsdk.maps.model.Marker).remove()
        }
    }

    class Builder<T> {
        private var target: T? = null
        private var latitude = 0.0
        private var longitude = 0.0
        private var anchorU = 0f
        private var anchorV = 0f
        /**
         * No builder method changes this, so every built marker gets alpha 1.
         */
        private var alpha = 1f
        private var type = 0
        private var tag: Int? = null
        private var icon: Bitmap? = null

        fun setAnchorU(anchorU: Float): Builder<T> {
            this.anchorU = anchorU
            return this
        }

        fun setLatitude(latitude: Double): Builder<T> {
            this.latitude = latitude
            return this
        }

        fun setLongitude(longitude: Double): Builder<T> {
            this.longitude = longitude
            return this
        }

        fun setType(type: Int): Builder<T> {
            this.type = type
            return this
        }

        fun setAnchorV(anchorV: Float): Builder<T> {
            this.anchorV = anchorV
            return this
        }

        /**
         * Unless this is called, the built marker has a null icon.
         */
        fun setIcon2(icon: Bitmap): Builder<T> {
            this.icon = icon
            return this
        }

        fun setTag(tag: Int?): Builder<T> {
            this.tag = tag
            return this
        }

        fun build(): MapMarker<T> {
            return MapMarker(target, latitude, longitude, type, anchorU, anchorV, alpha, icon, tag)
        }
    }
}
