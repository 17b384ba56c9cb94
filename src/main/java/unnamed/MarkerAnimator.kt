/*
 * Moves and turns a map marker, either a Google Maps Marker or a Tencent Marker, toward new
 * coordinates. animate first builds a rotation animator toward the travel bearing. startAnimate
 * then chains that rotation before a position animator in one AnimatorSet, cancelling the set left
 * running by the previous call. setUrl loads a bitmap with Glide and installs it as the marker
 * icon, and equality rests on userId alone.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.location.Location
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonArray
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker as TencentMarker
import java.io.Serializable
import unnamed.ChinaBoundary.normalizeRadians
import unnamed.ChinaBoundary.toDegrees
import unnamed.ChinaBoundary.toRadians

/**
 * animate and getObjectAnimator cast any marker that is not a Google Marker to the Tencent type.
 */
class MarkerAnimator(
        var userId: String?,
        private var marker: Any
) : Serializable {

    constructor(marker: Any) : this(null, marker)

    /**
     * Holds the last set started by startAnimate, so the next call can cancel it.
     */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * Holds the URL of the last icon requested, so repeat loads are skipped.
     */
    private var mUrl: String? = null

    @Synchronized
    fun setUrl(url: String, glide: RequestManager) {
        // Empty or unchanged URLs are ignored, and mUrl is set before the load completes, so a
        // repeat call during loading starts no second request.
        if (!TextUtils.isEmpty(url) && url != mUrl) {
            mUrl = url
            glide.load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                    makeFinalIcon(resource)
                }
            })
        }
    }

    @Synchronized
    private fun makeFinalIcon(bitmap: Bitmap) {
        try {
            // Markers of neither type keep their icon, and any exception while setting the icon is
            // discarded.
            when (marker) {
                is Marker -> {
                    val gmImage = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                    (marker as Marker).setIcon(gmImage)
                }
                is TencentMarker -> {
                    val gmImage = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                    (marker as TencentMarker).setIcon(gmImage)
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Two instances with a null userId are equal, and that includes every one made through the
     * single-argument constructor.
     */
    override fun equals(other: Any?): Boolean {
        return other is MarkerAnimator && userId == other.userId
    }

    override fun hashCode(): Int {
        return userId?.hashCode() ?: 0
    }

    fun animate(toLocation: JsonArray) {
        // The array is in longitude, latitude order, so [103.8, 1.35] becomes latitude 1.35 and
        // longitude 103.8.
        val latLng = LatLng(toLocation[1].asDouble, toLocation[0].asDouble)
        animate(latLng)
    }

    fun animate(toLatLng: LatLng) {
        when (marker) {
            is Marker -> {
                val position = (marker as Marker).position

                val fLocation = Location("GPS")
                fLocation.latitude = position.latitude
                fLocation.longitude = position.longitude

                val tLocation = Location("GPS")
                tLocation.latitude = toLatLng.latitude
                tLocation.longitude = toLatLng.longitude

                // A null animator means the marker already sits at the target, so nothing is
                // animated.
                val objectAnimator = getObjectAnimator(fLocation, tLocation) ?: return

                startAnimate(toLatLng, objectAnimator, object : TypeEvaluator<LatLng> {
                    override fun evaluate(fraction: Float, startValue: LatLng?, endValue: LatLng?): LatLng {
                        return linear(fraction, startValue!!, endValue!!)
                    }
                })
            }
            else -> {
                val position = (marker as TencentMarker).position
                val dest = TencentLatLng(toLatLng.latitude, toLatLng.longitude)

                val fLocation = Location("GPS")
                fLocation.latitude = position.latitude
                fLocation.longitude = position.longitude

                val tLocation = Location("GPS")
                tLocation.latitude = dest.latitude
                tLocation.longitude = dest.longitude

                val objectAnimator = getObjectAnimator(fLocation, tLocation) ?: return

                startAnimate(dest, objectAnimator, object : TypeEvaluator<TencentLatLng> {
                    override fun evaluate(fraction: Float, startValue: com.tencent.tencentmap.mapsdk.maps.model.LatLng?, endValue: com.tencent.tencentmap.mapsdk.maps.model.LatLng?): com.tencent.tencentmap.mapsdk.maps.model.LatLng {
                        return linear(fraction, startValue!!, endValue!!)
                    }
                })
            }
        }
    }

    private fun startAnimate(o: Any, animator: ObjectAnimator, evaluator: TypeEvaluator<*>) {
        // With a single value, ObjectAnimator reads the start position from the marker's getter
        // and animates toward o.
        val animatorMove = ObjectAnimator.ofObject(marker, "position", evaluator, o)
        val animatorSet = AnimatorSet()

        // The duration applies to each child, so the one-second turn finishes before the
        // one-second move starts.
        animatorSet.duration = 1000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(animator).before(animatorMove)

        // Cancelling the older set keeps a stale move from competing with the new one; sets
        // started by rotation are not tracked here.
        if (mAnimatorSet != null && mAnimatorSet!!.isRunning) {
            mAnimatorSet!!.cancel()
        }

        mAnimatorSet = animatorSet
        animatorSet.start()
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun getObjectAnimator(fLocation: Location, tLocation: Location): ObjectAnimator? {
        // Identical coordinates give no bearing to turn to, so callers get null and skip the
        // update.
        if (fLocation.latitude == tLocation.latitude && fLocation.longitude == tLocation.longitude) {
            return null
        }

        // bearingTo returns degrees east of true north, and the marker's current rotation serves
        // as the old bearing.
        val newBearing = fLocation.bearingTo(tLocation)
        val oldBearing = when (marker) {
            is Marker -> (marker as Marker).rotation
            else -> (marker as TencentMarker).rotation
        }
        val start = toRadians(oldBearing)
        val end = toRadians(newBearing)
        val from = normalizeRadians(start)
        val to = normalizeRadians(end)
        var x1 = from
        var x2 = to
        if (to > from) {
            if (to - from > Math.PI) {
                x2 = (to - 2 * Math.PI).toFloat()
            }
        } else if (to < from) {
            if (from - to > Math.PI) {
                x1 = (from - 2 * Math.PI).toFloat()
            }
        }
        val objectAnimator = ObjectAnimator.ofFloat(marker,
                "rotation",
                toDegrees(x1),
                toDegrees(x2))

        return objectAnimator
    }

    /**
     * Turns the marker to face from fLocation toward tLocation without moving it; both arrays are
     * in longitude, latitude order.
     */
    fun rotation(fLocation: JsonArray, tLocation: JsonArray) {
        val from = LatLng(fLocation[1].asDouble, fLocation[0].asDouble)
        val to = LatLng(tLocation[1].asDouble, tLocation[0].asDouble)

        val f = Location("GPS")
        f.latitude = from.latitude
        f.longitude = from.longitude

        val t = Location("GPS")
        t.latitude = to.latitude
        t.longitude = to.longitude

        val objectAnimator = getObjectAnimator(f, t) ?: return

        val animatorSet = AnimatorSet()
        // A zero duration makes the turn immediate, and since this set is not stored, startAnimate
        // cannot cancel it.
        animatorSet.duration = 0
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(objectAnimator)
        animatorSet.start()
    }

    /**
     * Latitude and longitude are interpolated separately, so fraction 0.25 from latitude 10 to 20
     * gives 12.5.
     */
    private fun linear(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
        return LatLng(
                fraction * (endValue.latitude - startValue.latitude) + startValue.latitude,
                fraction * (endValue.longitude - startValue.longitude) + startValue.longitude
        )
    }

    private fun linear(fraction: Float, startValue: TencentLatLng, endValue: TencentLatLng): TencentLatLng {
        return TencentLatLng(
                fraction * (endValue.latitude - startValue.latitude) + startValue.latitude,
                fraction * (endValue.longitude - startValue.longitude) + startValue.longitude
        )
    }
}
