package listeners

import app.api.ImageSelectionHelper
import app.dispatch.ClickListener
import app.json.JsonParser
import com.obrolix.common.bean.UserBean
import com.obrolix.main.activity.MetaTopicCreateActivity

/**
 * Answers on the topic create screen by [kind]. 0: the user's profile (each time the screen shows):
 * a topic can be made only with a bound phone, so [MetaTopicCreateActivity.bindStatus] and
 * [MetaTopicCreateActivity.ready] follow it and the status line shows the masked number.
 * 2: the create request, answered as the first create attempt is (ClickListener 1).
 */
class TopicUpdateCallback(private val activity: MetaTopicCreateActivity, private val kind: Int) :
    ImageSelectionHelper() {

    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        when (kind) {
            0 -> {
                if (code != 0 || info == null || info.isEmpty()) {
                    return
                }
                val user = JsonParser.parseObject(UserBean::class.java, info[0]) ?: return
                val phone = user.maskPhoneNumber
                activity.bindStatus = if (phone.isNullOrEmpty()) 0 else 1
                activity.ready = activity.bindStatus == 1
                activity.statusView?.text = phone
            }
            else -> ClickListener(activity, 1).onResponse(code, msg, info?.map { it }?.toTypedArray())
        }
    }

    override fun onFailure() {
        if (kind != 0) {
            activity.dismissLoadingDialog()
        }
    }
}
