package unnamed

import com.google.android.gms.tasks.OnFailureListener

// A failure to unsubscribe from the topic is ignored.
object UnsubscribeFailureListener : OnFailureListener {
    /**
     * Left empty, so a failed unsubscribe does not affect logout.
     */
    override fun onFailure(it: Exception) {
    }
}
