/*
 * Decodes the encoded polyline format into LatLng points. Each point is two variable-length signed
 * values, latitude then longitude, stored as deltas from the previous point in units of 1e-5
 * degrees.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/*====================================================================================================================================================================
                                                                    POLYLINE DECODER
  ====================================================================================================================================================================*/

public final class PolylineDecoder
{
    public static final PolylineDecoder INSTANCE = new PolylineDecoder();

    private PolylineDecoder() {}

    // Decodes an encoded polyline string into a list of points.
    public final List<LatLng> decode(String encodedPath)
    {
        int len = encodedPath.length();

        List<LatLng> path = new ArrayList<>(len / 2);

        int index = 0;
        int lat = 0;
        int lng = 0;

        while (index < len)
        {
            int result = 1;
            int sh = 0;
            int b;

            do
            {
                // Shifted chunks are added rather than masked and ORed. Starting result at 1 and
                // subtracting an extra 1 per character cancel the carried continuation bits, which
                // gives the usual decoded value. The loop ends on the first character below '_'
                // (95).
                b = encodedPath.charAt(index++) - '?' - 1;

                result += b << sh;

                sh += 5;
            }
            while (b >= 31);

            // The low bit is the sign: odd values are inverted negatives, e.g. result 3 gives ~1 =
            // -2, and result 4 gives 2.
            int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lat += dlat;

            result = 1;
            sh = 0;
            do
            {
                b = encodedPath.charAt(index++) - '?' - 1;
                result += b << sh;

                sh += 5;
            } while (b >= 31);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += dlng;

            // The running integer totals are scaled back to degrees, e.g. 3850000 becomes 38.5.
            path.add(new LatLng(lat * 1.0E-5D, lng * 1.0E-5D));
        }

        return path;
    }
}
