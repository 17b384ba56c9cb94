/*
 * Singleton callback that accepts any non-null value and discards it.
 */
package unnamed

internal object NoOpConsumer : (Any) -> Unit {

    override fun invoke(value: Any) {
        // Do nothing
    }
}
