/*
 * Play Services failure listener that drops the exception; its private constructor leaves callers
 * with INSTANCE.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener

/**
 * A no-op [OnFailureListener].
 */
internal class NoOpFailureListener private constructor() : OnFailureListener {
	override fun onFailure(exception: Exception) {}

	companion object {
		val INSTANCE = NoOpFailureListener()
	}
}
