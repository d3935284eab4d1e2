package app.action

import app.api.ApiClient
import app.api.ImageSelectionHelper

/** Requests the topic entry points send before opening the topic editor. */
object ActionRunner {
    /**
     * The requirements an account must meet to create a topic (Dynamic.CreateLabelCondition):
     * info[0] holds a title and a list of CreateTopicTipBean, status 1 when met.
     */
    @JvmStatic
    fun run(callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Dynamic.CreateLabelCondition", "createLabelCondition")
        request.params("token", ApiClient.putUid(request, "uid").token)
        request.execute(callback)
    }
}
