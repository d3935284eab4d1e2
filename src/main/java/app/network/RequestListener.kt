package app.network

/** Gets the outcome of a sent [StreamSource] on its callback executor (the main thread). */
interface RequestListener<T> {
    fun onSuccess(source: StreamSource, response: ConversationActionCallback, value: T)

    fun onError(source: StreamSource, response: ConversationActionCallback, error: RequestError)
}
