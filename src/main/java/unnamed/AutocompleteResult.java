/*
 * Turns an autocomplete JSON reply into an AutocompleteResult through Gson. deserialize hands
 * straight to parseResult, which copies the top-level status and builds one PlacePrediction per
 * entry of the predictions array. Each prediction takes its place id and description and, when
 * present, a nested result that GeoCodingResponse.Companion parses into place details.
 * Point-of-interest predictions also get a main text from structured_formatting. Any failure is
 * printed and swallowed, so callers always get an object back and must check its fields.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AutocompleteResult extends MapResponse {
    /**
     * Stays null until a parse runs to the end. parseResult assigns it only after every prediction
     * is read, so a thrown exception leaves it null even if some predictions were already built.
     */
    private ArrayList<PlacePrediction> autocompleteList;

    public final ArrayList<PlacePrediction> getAutocompleteList() {
        return this.autocompleteList;
    }

    public final void setAutocompleteList(ArrayList<PlacePrediction> autocompleteList) {
        this.autocompleteList = autocompleteList;
    }

    public static final class AutocompleteDeserializer implements JsonDeserializer<AutocompleteResult> {
        public AutocompleteResult parseResult(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
            Intrinsics.checkParameterIsNotNull(context, "context");
            AutocompleteResult autocompleteResult = new AutocompleteResult();
            try {
                JsonObject jsonObject = json.getAsJsonObject();
                // status is optional; when absent, the inherited status stays null.
                if (jsonObject.has("status")) {
                    JsonElement statusElement = jsonObject.get("status");
                    Intrinsics.checkExpressionValueIsNotNull(statusElement, "jsonObject.get(\"status\")");
                    autocompleteResult.setStatus(statusElement.getAsString());
                }
                // predictions is required. If it is missing, getAsJsonArray returns null, the loop
                // throws, and only the status survives.
                JsonArray predictions = jsonObject.getAsJsonArray("predictions");
                ArrayList<PlacePrediction> autocompleteList = new ArrayList<>();
                for (JsonElement jsonElement : predictions) {
                    Intrinsics.checkExpressionValueIsNotNull(jsonElement, "jsonElement");
                    JsonObject predictionsJSObject = jsonElement.getAsJsonObject();
                    Intrinsics.checkExpressionValueIsNotNull(predictionsJSObject, "jsonElement.asJsonObject");
                    // A missing place_id becomes an empty string. description has no such
                    // fallback, so a prediction without it aborts the whole parse.
                    String placeId = predictionsJSObject.has("place_id") ? predictionsJSObject.get("place_id").getAsString() : "";
                    Intrinsics.checkExpressionValueIsNotNull((Object) placeId, "placeId");
                    String description = predictionsJSObject.get("description").getAsString();
                    Intrinsics.checkExpressionValueIsNotNull((Object) description, "predictionsJSObject.get(\"description\").asString");
                    PlacePrediction placePrediction = new PlacePrediction(placeId, description);
                    // result is optional; without it placeDetails stays null.
                    JsonObject resultObject = predictionsJSObject.has("result") ? predictionsJSObject.getAsJsonObject("result") : null;
                    if (resultObject != null) {
                        placePrediction.setPlaceDetails(GeoCodingResponse.Companion.parse(resultObject));
                    }
                    // The prediction is added before its types are scanned. The list holds the
                    // same object, so a main text set below still shows up in the list.
                    autocompleteList.add(placePrediction);
                    // types is required on every prediction. A missing array makes getAsJsonArray
                    // return null and the loop throw, which ends the parse and drops the whole
                    // list.
                    for (JsonElement addressComponentType : predictionsJSObject.getAsJsonArray("types")) {
                        Intrinsics.checkExpressionValueIsNotNull(addressComponentType, "addressComponentType");
                        String componentType = addressComponentType.getAsString();
                        // Only a type equal to point_of_interest, on a prediction that has
                        // structured_formatting, sets a main text. If several types match, the
                        // same text is set again.
                        if (componentType != null && componentType.hashCode() == -84391837 && componentType.equals("point_of_interest") && predictionsJSObject.has("structured_formatting")) {
                            JsonObject formattingObject = predictionsJSObject.getAsJsonObject("structured_formatting");
                            String mainText = "";
                            // main_text wins and secondary_text is the fallback. With neither, the
                            // main text is set to an empty string.
                            if (formattingObject.has("main_text")) {
                                mainText = formattingObject.get("main_text").getAsString();
                                Intrinsics.checkExpressionValueIsNotNull((Object) mainText, "formattingObject.get(\"main_text\").asString");
                            } else if (formattingObject.has("secondary_text")) {
                                mainText = formattingObject.get("secondary_text").getAsString();
                                Intrinsics.checkExpressionValueIsNotNull((Object) mainText, "formattingObject.get(\"secondary_text\").asString");
                            }
                            placePrediction.setMainText(mainText);
                        }
                    }
                }
                autocompleteResult.setAutocompleteList(autocompleteList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return autocompleteResult;
        }

        @Override
        public AutocompleteResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseResult(json, typeOfT, context);
        }
    }
}
