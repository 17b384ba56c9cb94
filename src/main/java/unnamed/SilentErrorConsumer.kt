package unnamed

import io.reactivex.functions.Consumer

/**
 * Swallows any Throwable given to accept; one INSTANCE serves all type arguments.
 */
internal class SilentErrorConsumer<T> : Consumer<Throwable?> {
	override fun accept(throwable: Throwable?) {}

	companion object {
		val INSTANCE = SilentErrorConsumer<Any?>()
	}
}
