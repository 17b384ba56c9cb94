/*
 * Pairs a document name with its URL; Serializable, so it fits into Intent extras.
 */
package unnamed

import java.io.Serializable

data class Document(val documentName: String, val documentUrl: String) : Serializable
