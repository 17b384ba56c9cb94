package unnamed

/** Push "chat": a passenger message; body is text or the URL of a photo or voice message. */
class MessageReceive {
    var bookId: String = ""
    var id: String = ""
    var body: String = ""
}
