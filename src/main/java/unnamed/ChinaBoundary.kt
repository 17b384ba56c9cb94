/*
 * Tests whether a coordinate lies inside a boundary polygon read from an app asset, and offers
 * small angle and distance helpers. isInChina loads the asset into LatLng vertices on every call
 * and hands them to isPointInPolygon, which counts the edges that isRayCrossingEdge finds on an
 * eastward ray from the point.
 */
package unnamed

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object ChinaBoundary {
    @JvmStatic
    fun toRadians(deg: Float): Float {
        return (deg * Math.PI).toFloat() / 180f
    }

    @JvmStatic
    fun planarDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return sqrt((x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0)).toFloat()
    }

    @JvmStatic
    fun normalizeRadians(angle: Float): Float {
        // Angles already in [0, 2π] come back unchanged; others wrap into [0, 2π), so -π/2 becomes
        // 3π/2.
        if (angle < 0 || angle > Math.PI * 2) {
            val twoPi = Math.PI * 2
            return (((angle % twoPi) + twoPi) % twoPi).toFloat()
        }
        return angle
    }

    @JvmStatic
    fun toDegrees(angle: Float): Float {
        return (180 * angle / Math.PI).toFloat()
    }

    @JvmStatic
    fun isInChina(context: Context, point: LatLng?): Boolean {
        if (point == null) {
            return false
        }

        val polygon = ArrayList<LatLng>()
        try {
            context.assets.open("china_polygon.txt").bufferedReader().use { reader ->
                for (line in reader.readLines()) {
                    // Each line is split on commas; the first field becomes the latitude and the
                    // second the longitude.
                    val lngLat = line.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val latLng = LatLng(lngLat[0].toDouble(), lngLat[1].toDouble())
                    polygon.add(latLng)
                }
            }
        } catch (e: IOException) {
            // Whatever part of the polygon was read before the failure is still used.
        }

        return isPointInPolygon(point, polygon)
    }

    private fun isRayCrossingEdge(point: LatLng, p1: LatLng, p2: LatLng): Boolean {
        var x = point.longitude
        var y = point.latitude
        var x1 = p1.longitude
        var y1 = p1.latitude
        var x2 = p2.longitude
        var y2 = p2.latitude

        if (y1 > y2) {
            val tmpX = x1
            val tmpY = y1
            x1 = x2
            y1 = y2
            x2 = tmpX
            y2 = tmpY
        }

        // When any longitude is negative, all three shift by 360 together, so their east-west
        // order stays consistent.
        if (x < 0 || x1 < 0 || x2 < 0) {
            x += 360.0
            x1 += 360.0
            x2 += 360.0
        }

        // A point level with a vertex is nudged up, so a ray through a shared vertex is not
        // counted for both edges that meet there.
        if (y == y1 || y == y2) {
            y += 0.00000001
        }

        if ((y > y2 || y < y1) || x > max(x1, x2)) {
            return false
        }

        if (x < min(x1, x2)) {
            return true
        }

        // Comparing slopes from the lower endpoint decides the side: for edge (0,0)-(2,2) and
        // point (0.25,0.5), k1 is 2 and k2 is 1, so the point is west of the edge and its ray
        // crosses it.
        val k1 = if (x1 != x) (y - y1) / (x - x1) else Double.POSITIVE_INFINITY
        val k2 = if (x1 != x2) (y2 - y1) / (x2 - x1) else Double.POSITIVE_INFINITY

        return k1 >= k2
    }

    // Ray casting: the point is inside when an odd number of edges are crossed.
    fun isPointInPolygon(tap: LatLng, vertices: ArrayList<LatLng>): Boolean {
        var crossings = 0
        val count = vertices.size
        var j: Int

        for ((i, vertexA) in vertices.withIndex()) {
            // The last vertex pairs with the first to close the polygon; an empty list gives zero
            // crossings and so false.
            j = if (i + 1 >= count) 0 else i + 1
            val vertexB = vertices[j]
            if (isRayCrossingEdge(tap, vertexA, vertexB)) {
                crossings++
            }
        }

        return (crossings % 2 == 1)
    }
}
