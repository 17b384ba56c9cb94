package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// The result of unsubscribing from the topic is ignored.
object UnsubscribeCompleteListener : OnCompleteListener<Void> {
    /**
     * Left empty, so the completed unsubscribe needs no further handling.
     */
    override fun onComplete(it: Task<Void>) {
    }
}
