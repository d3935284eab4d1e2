package app.api

import app.account.AccountManager
import app.http.HttpMethod
import app.http.HttpRequest

/**
 * Makes the requests to the app backend: each names a service ("Module.action") of
 * AccountManager.host + "/appapi/". The tag names the call for logs and cancelling; requests that
 * start with a parameter get it added before they are returned.
 */
class ApiClient private constructor() {

    fun createGet(service: String, tag: String): HttpRequest =
        tagged(tag, HttpRequest(AccountManager.host + "/appapi/?service=" + service, HttpMethod.GET))

    fun createPost(service: String, tag: String): HttpRequest =
        tagged(tag, HttpRequest(AccountManager.host + "/appapi/?service=" + service, HttpMethod.POST))

    /** The requests made under each tag, kept weakly so that [requestsTagged] can cancel them. */
    private val byTag = HashMap<String, MutableList<java.lang.ref.WeakReference<HttpRequest>>>()

    private fun tagged(tag: String, request: HttpRequest): HttpRequest {
        synchronized(byTag) {
            val list = byTag.getOrPut(tag) { ArrayList() }
            list.removeAll { it.get() == null }
            list.add(java.lang.ref.WeakReference(request))
        }
        return request
    }

    /** The requests made under [tag] that are still referenced. */
    fun requestsTagged(tag: String): List<HttpRequest> = synchronized(byTag) {
        byTag[tag]?.mapNotNull { it.get() } ?: emptyList()
    }

    fun newRequest(service: String, tag: String): HttpRequest = createGet(service, tag)

    fun createRequest(service: String, tag: String): HttpRequest = createGet(service, tag)

    fun get(service: String, tag: String): HttpRequest = createGet(service, tag)

    /**
     * Drops what is kept for the requests tagged [tag]. Requests are not cached here, so nothing
     * is kept under any tag.
     */
    fun removeCache(tag: String) {
    }

    companion object {
        private val instance = ApiClient()

        @JvmStatic
        fun getInstance(): ApiClient = instance

        @JvmStatic
        fun instance(): ApiClient = instance

        /** A request whose first parameter is [key] = [value]. */
        @JvmStatic
        fun create(service: String, tag: String, key: String, value: Any?): HttpRequest {
            val request = instance.createGet(service, tag)
            request.params(key, value)
            return request
        }

        @JvmStatic
        fun createRequest(service: String, tag: String, key: String, value: Any?): HttpRequest =
            create(service, tag, key, value)

        @JvmStatic
        fun newRequest(service: String, tag: String, key: String, value: Any?): HttpRequest =
            create(service, tag, key, value)

        /**
         * Adds the signed-in user's id to [request] under [key] and returns the account, whose
         * token the caller sends next.
         */
        @JvmStatic
        fun putUid(request: HttpRequest, key: String): AccountManager {
            val account = AccountManager.getInstance()
            request.params(key, account.uid)
            return account
        }

        @JvmStatic
        fun read(request: HttpRequest, key: String): AccountManager = putUid(request, key)

        /** [putUid] under the name the post screen (AI title request) uses. */
        @JvmStatic
        fun appendUid(request: HttpRequest, key: String): AccountManager = putUid(request, key)
    }
}
