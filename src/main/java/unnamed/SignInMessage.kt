package unnamed

import java.io.Serializable

/** Message handed to the sign-in screen (intent extra "msg"): a code such as "changeModeLogin", or a text to show. */
class SignInMessage(var code: String? = null, var msg: String? = null) : Serializable
