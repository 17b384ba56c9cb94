/*
 * Bundles an EnterQueue model with an integer action into one Serializable value.
 */
package unnamed

import java.io.Serializable

data class EnterQueueIntentModel(
    val model: EnterQueue,
    val action: Int
) : Serializable
