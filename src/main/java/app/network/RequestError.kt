package app.network

/** Why a request failed: the network exception, or an HTTP error status in [ResponseStatusException]. */
class RequestError(val throwable: Throwable)

/** The server answered with a status outside 200..299. */
class ResponseStatusException(val statusCode: Int, message: String) : java.io.IOException(message)
