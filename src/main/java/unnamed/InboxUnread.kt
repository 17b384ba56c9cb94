package unnamed

/** Reply of POST {report}/api/v1/report/inbox-notification: the number of unread inbox items. */
class InboxUnread : BaseResponse() {
    var unread: Int = 0
}
