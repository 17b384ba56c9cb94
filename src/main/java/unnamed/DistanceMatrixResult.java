/*
 * Reads a distance-matrix JSON reply into a DistanceMatrixResult through Gson, accepting two
 * shapes. With a rows array, parseResult walks every element of every row and stops at the first
 * element whose status is not OK. Otherwise it records one row's distance and duration as the
 * pick, plus sums over all elements. Without rows, it copies four ready-made numbers from a data
 * object. The catch chooses between rethrowing and returning a partial result by looking at the
 * status read so far, so the order in which status is set matters.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class DistanceMatrixResult extends MapResponse {
    /**
     * Distance of the row picked as shortest. With rows it is the last element's distance in that
     * row; without rows it is data.distance1.
     */
    private double distance;
    /**
     * Duration paired with the picked distance; without rows it is data.duration1.
     */
    private long duration;
    /**
     * Sum of every element's distance across all rows, or data.distance without rows.
     */
    private double totalDistance;
    /**
     * Sum of every element's duration, each truncated to a long, or data.duration without rows.
     */
    private long totalDuration;

    public final double getDistance() {
        return this.distance;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final double getTotalDistance() {
        return this.totalDistance;
    }

    public final void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public final long getTotalDuration() {
        return this.totalDuration;
    }

    public final void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public static final class DistanceMatrixDeserializer implements JsonDeserializer<DistanceMatrixResult> {
        public DistanceMatrixResult parseResult(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
            Intrinsics.checkParameterIsNotNull(context, "context");
            DistanceMatrixResult distanceMatrixResult = new DistanceMatrixResult();
            try {
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.has("status")) {
                    JsonElement statusElement = jsonObject.get("status");
                    Intrinsics.checkExpressionValueIsNotNull(statusElement, "jsonObject.get(\"status\")");
                    distanceMatrixResult.setStatus(statusElement.getAsString());
                }
                // The presence of rows selects the shape. A reply without rows must carry a data
                // object, or the lookup throws and the catch takes over.
                if (jsonObject.has("rows")) {
                    JsonArray rows = jsonObject.getAsJsonArray("rows");
                    // When rows is empty these sentinels are stored as they are: the distance
                    // becomes Double.MAX_VALUE and the duration Long.MAX_VALUE, while both totals
                    // stay 0.
                    double minDistance = Double.MAX_VALUE;
                    long minDuration = Long.MAX_VALUE;
                    double totalDistance = 0.0d;
                    long totalDuration = 0;
                    for (JsonElement row : rows) {
                        Intrinsics.checkExpressionValueIsNotNull(row, "row");
                        double rowDistance = 0.0d;
                        long rowDuration = 0;
                        // Each element overwrites rowDistance and rowDuration rather than adding
                        // to them, so a row reports its last element. A row with no elements
                        // reports 0 and 0 and wins the comparison below.
                        for (JsonElement element : row.getAsJsonObject().getAsJsonArray("elements")) {
                            Intrinsics.checkExpressionValueIsNotNull(element, "element");
                            JsonObject eleObj = element.getAsJsonObject();
                            Intrinsics.checkExpressionValueIsNotNull(eleObj, "element.asJsonObject");
                            if (eleObj.has("status")) {
                                JsonElement elementStatus = eleObj.get("status");
                                Intrinsics.checkExpressionValueIsNotNull(elementStatus, "eleObj.get(\"status\")");
                                // An element whose status is not OK ends the parse at once. Its
                                // status replaces the top-level one, and the result returns with
                                // every distance and duration left at 0. This return bypasses the
                                // catch, so no exception is raised. An element without a status is
                                // read as if it were OK.
                                if (!Intrinsics.areEqual((Object) "OK", (Object) elementStatus.getAsString())) {
                                    JsonElement failedStatus = eleObj.get("status");
                                    Intrinsics.checkExpressionValueIsNotNull(failedStatus, "eleObj.get(\"status\")");
                                    distanceMatrixResult.setStatus(failedStatus.getAsString());
                                    return distanceMatrixResult;
                                }
                            }
                            JsonElement distanceValue = eleObj.getAsJsonObject("distance").get("value");
                            Intrinsics.checkExpressionValueIsNotNull(distanceValue, "eleObj.getAsJsonObject(\"distance\").get(\"value\")");
                            rowDistance = distanceValue.getAsDouble();
                            JsonElement durationValue = eleObj.getAsJsonObject("duration").get("value");
                            Intrinsics.checkExpressionValueIsNotNull(durationValue, "eleObj.getAsJsonObject(\"duration\").get(\"value\")");
                            rowDuration = durationValue.getAsLong();
                            JsonElement distanceTotalValue = eleObj.getAsJsonObject("distance").get("value");
                            Intrinsics.checkExpressionValueIsNotNull(distanceTotalValue, "eleObj.getAsJsonObject(\"distance\").get(\"value\")");
                            totalDistance += distanceTotalValue.getAsDouble();
                            JsonElement durationTotalValue = eleObj.getAsJsonObject("duration").get("value");
                            Intrinsics.checkExpressionValueIsNotNull(durationTotalValue, "eleObj.getAsJsonObject(\"duration\").get(\"value\")");
                            // The totals add every element of every row. For rows holding [3000,
                            // 600] and [2000, 500], the pick is 2000 and 500, and the totals are
                            // 5000 and 1100.
                            totalDuration += (long) durationTotalValue.getAsDouble();
                        }
                        // A smaller distance wins. On equal distance the smaller duration wins,
                        // and a full tie keeps the earlier row.
                        if (minDistance > rowDistance || (minDistance == rowDistance && minDuration > rowDuration)) {
                            minDistance = rowDistance;
                            minDuration = rowDuration;
                        }
                    }
                    distanceMatrixResult.setDistance(minDistance);
                    distanceMatrixResult.setDuration(minDuration);
                    distanceMatrixResult.setTotalDistance(totalDistance);
                    distanceMatrixResult.setTotalDuration(totalDuration);
                } else {
                    // data.distance fills the total and data.distance1 the single distance;
                    // duration and duration1 map the same way.
                    JsonElement dataDistance = jsonObject.getAsJsonObject("data").get("distance");
                    Intrinsics.checkExpressionValueIsNotNull(dataDistance, "jsonObject.getAsJsonObject(\"data\").get(\"distance\")");
                    distanceMatrixResult.setTotalDistance(dataDistance.getAsDouble());
                    JsonElement dataDistance1 = jsonObject.getAsJsonObject("data").get("distance1");
                    Intrinsics.checkExpressionValueIsNotNull(dataDistance1, "jsonObject.getAsJsonObje…(\"data\").get(\"distance1\")");
                    distanceMatrixResult.setDistance(dataDistance1.getAsDouble());
                    JsonElement dataDuration = jsonObject.getAsJsonObject("data").get("duration");
                    Intrinsics.checkExpressionValueIsNotNull(dataDuration, "jsonObject.getAsJsonObject(\"data\").get(\"duration\")");
                    distanceMatrixResult.setTotalDuration(dataDuration.getAsLong());
                    JsonElement dataDuration1 = jsonObject.getAsJsonObject("data").get("duration1");
                    Intrinsics.checkExpressionValueIsNotNull(dataDuration1, "jsonObject.getAsJsonObje…(\"data\").get(\"duration1\")");
                    distanceMatrixResult.setDuration(dataDuration1.getAsLong());
                }
            } catch (Exception e) {
                // A reply that says OK (or nothing) must carry its distances; an error reply keeps
                // its status.
                String status = distanceMatrixResult.getStatus();
                // The rethrow wraps the original exception in JsonParseException, so it reaches
                // whoever invoked Gson. For any other status the partial result is returned
                // instead.
                if (status == null || "OK".equals(status)) {
                    throw new JsonParseException(e);
                }
                e.printStackTrace();
            }
            return distanceMatrixResult;
        }

        @Override
        public DistanceMatrixResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseResult(json, typeOfT, context);
        }
    }
}
