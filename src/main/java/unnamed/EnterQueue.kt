package unnamed

/**
 * Response that names a queue by its id and name, extending BaseResponse.
 */
data class EnterQueue(
    val queueId: String,
    val name: String
) : BaseResponse()
