package http

import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.media.AppUtils
import com.obrolix.common.bean.UserBean

/**
 * Requests of the signed-in user: the own profile that ends every login, and topic edits.
 */
object MainHttpUtil {

    /**
     * Loads the signed-in user's profile, keeps it in AccountManager and hands it to [callback];
     * a failed answer only shows the server message.
     */
    @JvmStatic
    fun loadUserInfo(callback: ((UserBean) -> Unit)?) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getBaseInfo", "getBaseInfo")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
                if (code == 0 && info != null && info.isNotEmpty()) {
                    val bean = JsonParser.parseObject(UserBean::class.java, info[0])
                    AccountManager.getInstance().userInfo = bean
                    callback?.invoke(bean)
                } else {
                    AppUtils.showToast(msg)
                }
            }
        })
    }

    /** Saves a topic's name, cover and description (Dynamic.editLabel). */
    @JvmStatic
    fun editTopic(topicId: String?, name: String?, thumb: String?, description: String?, callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createPost("Dynamic.editLabel", "editTopic")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("labelid", topicId)
        request.params("name", name)
        request.params("thumb", thumb)
        request.params("description", description)
        request.execute(callback)
    }
}
