package unnamed

/** Reply of the socket event leaveQueue; returnCode 1 means the driver left the queue. */
class LeaveQueueResult : BaseResponse()
