package app.http

/** The HTTP method of an [HttpRequest]; only POST sends a request body. */
enum class HttpMethod {
    GET,
    POST,
}
