package app.network

/** HTTP method of a [StreamSource]. */
enum class RequestMethod {
    GET,
    POST,
}
