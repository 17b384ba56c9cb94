/*
 * Holds one autocomplete suggestion: its place id, description, optional main text and optional
 * place details, with toString returning the description.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlacePrediction {
    private BookingLocation placeDetails;
    /**
     * Null after the no-argument constructor. The two-argument constructor requires it non-null,
     * and AutocompleteResult passes an empty string when the reply has no place_id.
     */
    private String placeId;
    private String description = "";
    /**
     * Stays an empty string unless a point-of-interest prediction supplies structured text.
     */
    private String mainText = "";

    public final String getPlaceId() {
        return this.placeId;
    }

    public PlacePrediction() {
    }

    public PlacePrediction(String placeId, String description) {
        Intrinsics.checkParameterIsNotNull(placeId, "placeId");
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.placeId = placeId;
        this.description = description;
    }

    public final void setMainText(String mainText) {
        Intrinsics.checkParameterIsNotNull(mainText, "<set-?>");
        this.mainText = mainText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setPlaceDetails(BookingLocation placeDetails) {
        this.placeDetails = placeDetails;
    }

    public final BookingLocation getPlaceDetails() {
        return this.placeDetails;
    }

    @Override
    public String toString() {
        return this.description;
    }
}
