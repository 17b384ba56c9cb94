/*
 * Retrofit map calls: each suspend GET takes a full URL plus query parameters, which are sent in
 * the map's insertion order.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MapApiService {

    @GET
    suspend fun searchPlaces(
            @Url rawUrl: String,
            @QueryMap queryMap: LinkedHashMap<String, Any>): GeoCodingResponse

    @GET
    suspend fun getGeocode(
            @Url rawUrl: String,
            @QueryMap queryMap: LinkedHashMap<String, Any>): GeoCodingResponse

    @GET
    suspend fun getPlaceDetails(
            @Url rawUrl: String,
            @QueryMap queryMap: LinkedHashMap<String, Any>): DirectionsResult

    @GET
    suspend fun getDirections(
            @Url rawUrl: String,
            @QueryMap queryMap: LinkedHashMap<String, Any>): AutocompleteResult
}
