/*
 * Error callback singleton that swallows every Throwable it receives without logging.
 */
package unnamed

internal object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Ignore
    }
}
