package http

import app.account.AccountManager
import app.api.ApiClient
import app.api.ApiService
import app.api.ImageSelectionHelper

/**
 * Requests of the topic create/edit screens and the feedback screen (Java callers): the topic's
 * info, its edits, the signed-in user's profile, and feedback.
 */
object ApiRequests {

    /** One topic's info (Dynamic.GetLabelInfo): name, cover, description, fans, posts. */
    @JvmStatic
    fun loadTopic(topicId: String?, callback: ImageSelectionHelper) =
        app.api.ApiRequests.fetchTopicInfo(topicId, callback)

    /** Saves a topic's name, cover and description (Dynamic.editLabel). */
    @JvmStatic
    fun editTopic(topicId: String?, name: String?, thumb: String?, description: String?, callback: ImageSelectionHelper) =
        MainHttpUtil.editTopic(topicId, name, thumb, description, callback)

    /**
     * Creates the topic [name] with the cover already uploaded as [thumb] (a second try of the
     * create screen after its cover upload went through): Dynamic.createLabel.
     */
    @JvmStatic
    fun updateTopic(name: String?, thumb: String?, callback: ImageSelectionHelper) =
        ApiService.createTopic(name, thumb, callback)

    /** The signed-in user's profile as the server has it now (User.getBaseInfo). */
    @JvmStatic
    fun refreshUserData(callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getBaseInfo", "refreshUserData")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(callback)
    }

    /** Sends the user's feedback (Home.setFeedback). */
    @JvmStatic
    fun submitFeedback(text: String?, url: String?, content: String?, imageUrl: String?, callback: ImageSelectionHelper) =
        ApiService.submitFeedback(text, url, content, imageUrl, callback)
}
