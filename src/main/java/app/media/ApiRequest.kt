package app.media

/** A backend request built by [ApiClient]: its full URL with the query, and its kind. */
class ApiRequest(val url: String, val kind: Int) {
    /** The full URL with its query parameters (= [url]), as the invite link reads it. */
    val params: String get() = url
}
