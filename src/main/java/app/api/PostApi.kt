package app.api

import app.account.AccountManager
import app.event.FollowEvent
import app.http.HttpRequest
import app.json.JsonParser
import app.media.AppUtils
import com.obrolix.common.bean.PostInfoBean
import org.greenrobot.eventbus.EventBus

/**
 * The post, like, wow, follow and block requests. Each is sent as the signed-in user (uid and
 * token) and answers to the given callback.
 */
object PostApi {
    /** The shared key appended to the fields of a signed request before its MD5 is taken. */
    @JvmField
    val signKey: String = System.getProperty("app.sign.key", "")

    /** [signKey] under the name the comment like signs with. */
    @JvmField
    val signSalt: String = signKey

    private fun request(service: String, tag: String): HttpRequest {
        val request = ApiClient.getInstance().createGet(service, tag)
        val account = AccountManager.getInstance()
        request.params("uid", account.uid)
        request.params("token", account.token)
        return request
    }

    /** Likes the post, or takes the like back when it is already liked. */
    @JvmStatic
    fun toggleLike(postId: String?, callback: ImageSelectionHelper) {
        val request = request("Dynamic.addLike", "activeAddLike")
        request.params("dynamicid", postId)
        request.execute(callback)
    }

    @JvmStatic
    fun VSlike(postId: String?, callback: ImageSelectionHelper) = toggleLike(postId, callback)

    /** Wows the post; the server toggles, so the same call takes a wow back. */
    @JvmStatic
    fun addWow(postId: String?, callback: ImageSelectionHelper) {
        val request = request("Dynamic.addWow", "wowPost")
        request.params("dynamicid", postId)
        request.execute(callback)
    }

    @JvmStatic
    fun wow(postId: String?, callback: ImageSelectionHelper) = addWow(postId, callback)

    @JvmStatic
    fun VSwow(postId: String?, callback: ImageSelectionHelper) = addWow(postId, callback)

    @JvmStatic
    fun removeWow(postId: String?, callback: ImageSelectionHelper) {
        val request = request("Dynamic.addWow", "cancelWowPost")
        request.params("dynamicid", postId)
        request.execute(callback)
    }

    @JvmStatic
    fun unwow(postId: String?, callback: ImageSelectionHelper) = removeWow(postId, callback)

    @JvmStatic
    fun VSunwow(postId: String?, callback: ImageSelectionHelper) = removeWow(postId, callback)

    /** Puts the user on the blacklist, or takes them off when already there (info isblack). */
    @JvmStatic
    fun blockUser(userId: String?, callback: ImageSelectionHelper) {
        val request = request("User.SetBlack", "User.SetBlackStatus")
        request.params("touid", userId)
        request.execute(callback)
    }

    /**
     * One post; type 1 when it is opened from a chat message. The answer goes to [callback], or,
     * without one, the post is parsed and handed to [onPost] (a failure shows the server message).
     */
    @JvmStatic
    fun getPostDetail(postId: String?, type: Int, callback: ImageSelectionHelper?, onPost: ((Any?) -> Any?)?) {
        val request = request("Dynamic.GetDynamic", "getActiveDetail")
        request.params("dynamicid", postId)
        request.params("type", type)
        request.execute(callback ?: object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
                if (code == 0 && info != null && info.isNotEmpty()) {
                    onPost?.invoke(JsonParser.parseObject(PostInfoBean::class.java, info[0]))
                } else {
                    AppUtils.showToast(msg)
                }
            }
        })
    }

    @JvmStatic
    fun requestPostDetail(postId: String?, type: Int, callback: ImageSelectionHelper?, onPost: ((Any?) -> Any?)?) =
        getPostDetail(postId, type, callback, onPost)

    /** The signed-in user's own profile. */
    @JvmStatic
    fun fetchUserInfo(callback: ImageSelectionHelper) {
        request("User.getBaseInfo", "getBaseInfo").execute(callback)
    }

    /**
     * Follows the user, or unfollows when already following. The answer is announced as a
     * FollowEvent; when both users now follow each other [task] runs (the mutual prompt).
     */
    @JvmStatic
    fun followUser(userId: String?, task: Task?) = setAttent(userId, task, null)

    /** [followUser], then [callback] hears the answer too. */
    private fun setAttent(userId: String?, task: Task?, callback: ImageSelectionHelper?) {
        val request = request("User.setAttent", "setAttention")
        request.params("touid", userId)
        request.execute(object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0 && info != null && info.isNotEmpty()) {
                    val json = JsonParser.parse(info[0])
                    val event = FollowEvent()
                    event.userId = userId
                    event.attention = json.getInt("isattent")
                    event.mutualAttention = json.getInt("mutual_attention")
                    EventBus.getDefault().post(event)
                    if (event.mutualAttention == 1) {
                        task?.execute()
                    }
                } else {
                    AppUtils.showToast(msg)
                }
                callback?.onResponse(code, msg, info)
            }
        })
    }

    @JvmStatic
    fun follow(userId: String?, task: Task?) = followUser(userId, task)

    /** [followUser] from a post row; [onMutual] is told when both users now follow each other. */
    @JvmStatic
    fun requestUserAction(userId: String?, onMutual: app.media.Callback) =
        followUser(userId, object : Task {
            override fun execute() = onMutual.onDone()
        })

    @JvmStatic
    fun setAttention(userId: String?, task: Task?) = followUser(userId, task)

    @JvmStatic
    fun queryFollow(userId: String?, task: Task?) = followUser(userId, task)

    /**
     * The profile page's follow button (UserProfilePage.refreshFollowState): [followUser], and
     * [callback] hears the new relation (isattent).
     */
    @JvmStatic
    fun getUserInfo(userId: String?, callback: ImageSelectionHelper) = setAttent(userId, null, callback)

    /** Another user's home: profile and relation to the signed-in user. */
    @JvmStatic
    fun getUserRelation(userId: String?, callback: ImageSelectionHelper) {
        val request = request("User.getUserHome", "getUserHome")
        request.params("touid", userId)
        request.execute(callback)
    }

    /** One page of replies to a comment. */
    @JvmStatic
    fun requestReplies(commentId: String?, page: Int, callback: ImageSelectionHelper) {
        val request = request("Dynamic.getReplys", "getActiveCommentReply")
        request.params("commentid", commentId)
        request.params("p", page)
        request.execute(callback)
    }

    /** Cancels the requests sent under [tag] (app.http.HttpRequests.cancel). */
    @JvmStatic
    fun cancelRequest(tag: String) = app.http.HttpRequests.cancel(tag)
}
