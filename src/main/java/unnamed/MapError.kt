/*
 * Carries a numeric code and message as a MapResponse variant.
 */
package unnamed

data class MapError(
        val code: Int,
        val error: String
) : MapResponse()
