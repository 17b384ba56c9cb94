package unnamed

import java.io.Serializable

/** Reply of socket joinQueue and push "force_enter_queue": the queue joined and the driver's place in it. */
class QueueResult : BaseResponse(), Serializable {
    var queueId: String? = null
    var position: String? = null
    var queueInfo: QueueSettings? = null
}
