package unnamed;

import java.util.LinkedHashMap;

public interface MapApiService {

    @GET
    Object searchPlaces(
            @Url String rawUrl,
            @QueryMap LinkedHashMap<String, Object> queryMap,
            Continuation<? super GeoCodingResponse> continuation);

    @GET
    Object getGeocode(
            @Url String rawUrl,
            @QueryMap LinkedHashMap<String, Object> queryMap,
            Continuation<? super AutocompleteResult> continuation);

    @GET
    Object getPlaceDetails(
            @Url String rawUrl,
            @QueryMap LinkedHashMap<String, Object> queryMap,
            Continuation<? super DirectionsResult> continuation);

    @GET
    Object getDirections(
            @Url String rawUrl,
            @QueryMap LinkedHashMap<String, Object> queryMap,
            Continuation<? super AutocompleteResult> continuation);
}
