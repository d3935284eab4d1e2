package app.network

/** The response of a request as the listeners see it: status code, message and headers. */
class ConversationActionCallback(
    val url: String,
    val statusCode: Int,
    val message: String,
    val headers: Map<String, List<String>>,
    val contentLength: Long,
)
