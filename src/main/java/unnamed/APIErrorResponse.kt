/*
 * Turns Retrofit failures into a Throwable that carries the server's error, code and details
 * strings.
 */
package unnamed

import com.google.gson.Gson
import java.io.Serializable
import retrofit2.HttpException

data class APIErrorResponse(var error: String = "", var code: String = "", var details: String = "") : Throwable(), Serializable {

    companion object {

        fun mapError(t: Throwable): Throwable {
            if (t is HttpException) {
                when (t.code()) {
                    400 -> {
                        val ht = t.response()
                        val es = ht?.errorBody() ?: return t
                        // A 400 error body is parsed as JSON into this class, with the HTTP
                        // exception as its cause; a missing body or a null parse returns the
                        // original exception.
                        return Gson().fromJson(es.string(), APIErrorResponse::class.java)
                            ?.also { it.initCause(t) } ?: t
                    }
                    // Responses with 401 or 403 become a fixed invalid_request error that has no
                    // cause.
                    401, 403 -> return APIErrorResponse("invalid_request")
                }
            }
            return t
        }
    }

}
