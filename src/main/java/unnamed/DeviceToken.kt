/*
 * Gson fills these fields from the snake_case keys of the token reply. DeviceStore.getAuthToken
 * parses the stored tokenResponse JSON into this class and reads only accessToken.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of POST /oauth/app/token; stored as JSON by DriverDataStore.saveTokenResponse.
 */
class DeviceToken : Serializable {
    @SerializedName("access_token")
    var accessToken: String? = null
    @SerializedName("token_type")
    var tokenType: String? = null
    @SerializedName("expires_in")
    var expiresIn: Long = 0
    @SerializedName("refresh_token")
    var refreshToken: String? = null
}
