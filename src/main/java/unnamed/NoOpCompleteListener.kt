/*
 * Completion listener that ignores every task result; one shared INSTANCE serves all callers.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class NoOpCompleteListener<TResult> : OnCompleteListener<Void?> {
	override fun onComplete(task: Task<Void?>) {}

	companion object {
		val INSTANCE = NoOpCompleteListener<Any?>()
	}
}
