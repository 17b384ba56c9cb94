/*
 * Carries one serializable flag that says whether referral is enabled.
 */
package unnamed

import java.io.Serializable

data class Referral(
  var enable: Boolean = false) : Serializable {
}
