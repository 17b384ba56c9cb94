package unnamed

/** Push "topupSuccessful": outcome of a credit-wallet top-up; errors from "cc" carry a gateway code. */
class ResultResponse : java.io.Serializable {
    var status: String? = null
    var from: String? = null
    var errorCode: Int = 0
    var errorMessage: String? = null
}
