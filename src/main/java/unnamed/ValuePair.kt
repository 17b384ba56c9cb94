/*
 * Serializable two-value holder that prints as (first, second).
 */
package unnamed

import java.io.Serializable

data class ValuePair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
