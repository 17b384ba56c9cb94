/*
 * Holds one chat message, with the text read from JSON key "message" or "body" and a status that
 * takes a companion constant.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Message(
        var bookId: String,
        var id: String,
        var isSender: Boolean,
        @SerializedName("message", alternate = ["body"])
        var message: String? = null,
        var time: String? = null,
        var status: Int
) : Serializable {

    var sender: String? = null

    /**
     * Equality and hash use only id, so copies that differ in status or text still match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Message && this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        const val ERROR = 0
        const val SUCCESS = 1
        const val SENDING = 2
    }

}
