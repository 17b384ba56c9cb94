package unnamed

import io.reactivex.functions.Consumer

/**
 * Drops every Throwable passed to accept, null included; reuse the shared INSTANCE.
 */
internal class ErrorIgnoringConsumer<T> : Consumer<Throwable?> {
	override fun accept(throwable: Throwable?) {}

	companion object {
		val INSTANCE = ErrorIgnoringConsumer<Any?>()
	}
}
