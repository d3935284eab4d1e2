package app.http

import app.api.ApiClient

/** Cancels the app's backend requests by the tag they were made under. */
object HttpRequests {
    /** Cancels every sent request tagged [tag]; its callback then gets no answer. */
    @JvmStatic
    fun cancel(tag: String) {
        for (request in ApiClient.getInstance().requestsTagged(tag)) {
            request.call?.cancel()
        }
    }
}
