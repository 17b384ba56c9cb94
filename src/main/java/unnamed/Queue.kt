/*
 * Pairs a queue identifier with its display name as a Serializable value.
 */
package unnamed

import java.io.Serializable

data class Queue(val _id: String, val name: String) : Serializable
