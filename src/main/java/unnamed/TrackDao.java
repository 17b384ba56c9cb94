/*
 * Keeps GPS points in the trackLocation table and turns them into travelled distance per
 * half-hour. Points are written by insertLocation, which saves the full fix, or by insertPoint,
 * which saves only coordinates and a bucket timestamp. loadTripLocations reads the buckets that
 * ended before the current half-hour in timestamp order, rebuilds Location objects and sums leg
 * distances into a map keyed by each bucket's end; deleteOldPoints takes such keys and removes the
 * rows behind them. getAllLocations takes a platform SQLiteDatabase, while the other methods take
 * an SQLCipher one.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class TrackDao {
    public static final TrackDao instance = new TrackDao();

    private TrackDao() {
    }

    /**
     * Returns every stored row without filtering or ordering, reading columns by position: index 0
     * as the time, 1 as latitude and 2 as longitude, so it depends on the table putting its
     * columns in that order. An empty table gives an empty list.
     */
    public ArrayList<TrackPoint> getAllLocations(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        Cursor cursor = db.rawQuery("SELECT * FROM trackLocation", null);
        ArrayList list = new ArrayList();
        if(cursor.moveToFirst()) {
            while (true) {
                Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
                if(cursor.isAfterLast()) {
                    break;
                }

                long time = cursor.getLong(0);
                double lat = cursor.getDouble(1);
                double lng = cursor.getDouble(2);
                list.add(new TrackDao.TrackPoint(lat, lng, time));
                cursor.moveToNext();
            }
        }

        cursor.close();

        return list;
    }

    // The isInChina column holds the timestamp used to group points into half-hour buckets.
    public void insertPoint(net.sqlcipher.database.SQLiteDatabase db, double lat, double lng, long time) {
        Intrinsics.checkNotNullParameter(db, "db");
        ContentValues value = new ContentValues();
        value.put("lat", Double.valueOf(lat));
        value.put("lng", Double.valueOf(lng));
        // The given time goes into the bucket timestamp column, not the time column, so
        // loadTripLocations groups this point by that value.
        value.put("isInChina", Long.valueOf(time));
        db.insert("trackLocation", null, value);
    }

    public void insertLocation(net.sqlcipher.database.SQLiteDatabase db, Location location) {
        Intrinsics.checkNotNullParameter(db, "db");
        // A null location is ignored and nothing is written.
        if (location != null) {
            ContentValues value = new ContentValues();
            value.put("lat", Double.valueOf(location.getLatitude()));
            value.put("lng", Double.valueOf(location.getLongitude()));
            value.put("accuracy", Float.valueOf(location.getAccuracy()));
            value.put("time", Long.valueOf(location.getTime()));
            value.put("provider", location.getProvider());
            value.put("altitude", Double.valueOf(location.getAltitude()));
            // The bucket timestamp is the moment of saving, not location.getTime(), so a point is
            // grouped by when it was stored; the fix time is kept separately in time.
            value.put("isInChina", String.valueOf(System.currentTimeMillis()));
            db.insert("trackLocation", null, value);
        }
    }

    // Loads all points older than the current half-hour bucket and sums the travelled distance per bucket.
    public TripTrackingLocation loadTripLocations(net.sqlcipher.database.SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Only rows before the start of the current half-hour are read, so the bucket still
        // filling is left alone; sorting by the timestamp makes each leg run between consecutively
        // saved points.
        net.sqlcipher.Cursor cursor = db.rawQuery("SELECT * FROM trackLocation WHERE isInChina<? ORDER BY isInChina", new String[]{String.valueOf(this.toBucketStart(new Date()))});
        LinkedHashMap track = new LinkedHashMap();
        // locations stays null when no row qualifies, and track is then an empty map.
        ArrayList locations = (ArrayList) null;
        if(cursor.moveToFirst()) {
            locations = new ArrayList();
            Location beforeLocation = (Location) null;

            while (true) {
                Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
                if(cursor.isAfterLast()) {
                    break;
                }

                Location location = new Location("");
                double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                location.setLatitude(lat);
                double lng = cursor.getDouble(cursor.getColumnIndex("lng"));
                location.setLongitude(lng);
                float accuracy = cursor.getFloat(cursor.getColumnIndex("accuracy"));
                location.setAccuracy(accuracy);
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                location.setTime(time);
                String provider = cursor.getString(cursor.getColumnIndex("provider"));
                location.setProvider(provider);
                double altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                location.setAltitude(altitude);
                long date = cursor.getLong(cursor.getColumnIndex("isInChina"));
                // Each point is keyed by the end of its half-hour. With 30 minutes as 1,800,000
                // ms, a timestamp of 5,000,000 has remainder 1,400,000, so its bucket starts at
                // 3,600,000 and its key is 5,400,000.
                long timeLine = this.nextBucketStart(date);
                Double bucketDistance = (Double)track.get(timeLine);
                if (bucketDistance == null) {
                    bucketDistance = 0.0D;
                }

                Intrinsics.checkNotNullExpressionValue(bucketDistance, "track[date] ?: 0.0");
                double distance = bucketDistance.doubleValue();
                // The leg from the previous point is credited to the current point's bucket, even
                // when the previous point lies in an earlier bucket; the first point only creates
                // a 0.0 entry.
                if(beforeLocation != null) {
                    double line = beforeLocation.distanceTo(location);
                    // Jumps of 5 km or more between consecutive points are ignored.
                    if(line < 5000.0D) {
                        distance += line;

                    }
                }

                track.put(timeLine, distance);
                locations.add(location);
                cursor.moveToNext();
                // The previous point moves on even after a skipped jump, so the next leg is
                // measured from the far point.
                beforeLocation = location;
            }
        }

        cursor.close();
        return new TripTrackingLocation(locations, 0.0D, null, track, 6, null);
    }

    /**
     * Keys are expected to be bucket ends, as produced in loadTripLocations. For each key, rows
     * from key minus 30 minutes (inclusive) up to key (exclusive) are removed. For
     * key 11:00 the range is 10:30 to 11:00.
     */
    public void deleteOldPoints(net.sqlcipher.database.SQLiteDatabase db, HashMap<Long, Double> elements) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Set set = elements.keySet();
        Intrinsics.checkNotNullExpressionValue(set, "elements.keys");
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            long date = ((Number)iterator.next()).longValue();
            long minDate = date - TimeUnit.MINUTES.toMillis(30L);
            db.delete("trackLocation", "isInChina<? AND isInChina>=?", new String[]{date + "", minDate + ""});
        }
    }

    /**
     * Rounds down to a multiple of 30 minutes since the epoch; for 5,000,000 ms it returns
     * 3,600,000.
     */
    private long toBucketStart(Date date) {
        long time = date.getTime();
        return time - time % TimeUnit.MINUTES.toMillis(30L);
    }

    /**
     * Gives the start of the following half-hour, which is a bucket's end key; a time exactly on a
     * boundary such as 3,600,000 maps to 5,400,000, not to itself, matching the inclusive lower
     * bound in deleteOldPoints.
     */
    private long nextBucketStart(long time) {
        long bucketStart = time - time % TimeUnit.MINUTES.toMillis(30L);
        return bucketStart + TimeUnit.MINUTES.toMillis(30L);
    }

    /**
     * Immutable value for one row from getAllLocations: latitude, longitude and the time read from
     * column 0.
     */
    public static final class TrackPoint {
        private final double lat;
        private final double lng;
        private final long time;

        public TrackPoint(double lat, double lng, long time) {
            this.lat = lat;
            this.lng = lng;
            this.time = time;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final long getTime() {
            return this.time;
        }
    }
}
