/*
 * Serializable holder pairing an optional mode with the current trip search state.
 */
package unnamed

import java.io.Serializable

data class FilterIntentModel(
	val mode: Int?,
	var currentSetting: TripSearchState
) : Serializable
