/*
 * Handles topic API replies for MetaTopicActivity. Mode 0 runs after a follow request: on success
 * it broadcasts a FollowTopicChangeEvent and fetches the topic again with a mode 1 callback. Mode
 * 1 copies the fetched fields into the activity's topicBean and redraws. Both modes ignore a
 * nonzero code or an empty info array, and failures do nothing.
 */
package app.ui.listeners

import app.api.ApiRequests
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.json.JsonParser
import app.api.ImageSelectionHelper as ResponseCallback
import com.obrolix.main.activity.MetaTopicActivity
import com.obrolix.main.event.FollowTopicChangeEvent

class TopicCallback(private val activity: MetaTopicActivity, private val mode: Int) : ResponseCallback() {

    override fun showLoadingDialog(): Boolean {
        return true
    }

    override fun onFailure() {
    }

    override fun onResponse(errCode: Int, msg: String, info: Array<String>) {
        when (mode) {
            0 -> if (errCode == 0 && info.size != 0) {
                EventDispatcher.getDefault().post(FollowTopicChangeEvent())
                ApiRequests.fetchTopicInfo(activity.topicId.value as String, TopicCallback(activity, 1))
            }
            else -> if (errCode == 0 && info.size != 0) {
                // The first info entry must hold the topic as a JSON object.
                val wrapValue = JsonParser.parse(info[0])
                val topicBean = activity.topicBean
                topicBean?.thumb = wrapValue.getString("thumb_format")
                activity.topicBean?.name = wrapValue.getString("name")
                activity.topicBean?.fansNum = wrapValue.getString("fans")
                // Integer.parseInt throws NumberFormatException if dynamic_nums is not a plain
                // integer string.
                activity.topicBean?.num2 = Integer.parseInt(wrapValue.getString("dynamic_nums"))
                activity.topicBean?.des = wrapValue.getString("description")
                activity.topicBean?.isFollowed = wrapValue.getBoolean("isAttention")
                // This is called even when topicBean is null, in which case the safe calls skip
                // every assignment above.
                activity.refreshTopicInfo()
            }
        }
    }
}
