package remote

import app.api.ApiClient
import app.api.ImageSelectionHelper

/** Requests a post's own status row sends. */
object PostRequests {
    /**
     * Starts transcoding post [postId] again after it failed (Dynamic.DynamicTranscode); the reply
     * holds the post with its new status.
     */
    @JvmStatic
    fun send(postId: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createRequest("Dynamic.DynamicTranscode", "retryTranscodePost")
        request.params("token", ApiClient.putUid(request, "uid").token)
        request.params("dynamicid", postId)
        request.execute(callback)
    }
}
