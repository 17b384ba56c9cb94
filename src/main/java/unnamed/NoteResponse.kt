package unnamed

/** The passenger changed the booking's note. */
class NoteResponse {
    var bookId: String = ""
    var note: String? = null
}
