package unnamed

import io.reactivex.functions.Consumer

/**
 * Accepts any throwable and does nothing with it, without logging.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors from the refresh timer are ignored.
    }
}
