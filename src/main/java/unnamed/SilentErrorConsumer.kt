package unnamed

/**
 * Swallows any Throwable given to a; one INSTANCE serves all type arguments.
 */
internal class SilentErrorConsumer<T> : ckc<Throwable?> {
	override fun a(throwable: Throwable?) {}

	companion object {
		val INSTANCE = SilentErrorConsumer<Any?>()
	}
}
