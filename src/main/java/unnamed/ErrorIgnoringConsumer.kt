package unnamed

/**
 * Drops every Throwable passed to a, null included; reuse the shared INSTANCE.
 */
internal class ErrorIgnoringConsumer<T> : ckc<Throwable?> {
	override fun a(throwable: Throwable?) {}

	companion object {
		val INSTANCE = ErrorIgnoringConsumer<Any?>()
	}
}
