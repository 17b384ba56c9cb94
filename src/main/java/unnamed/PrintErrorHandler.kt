/*
 * RxJava error consumer that prints the throwable's stack trace.
 */
package unnamed

import io.reactivex.functions.Consumer

internal object PrintErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
