package listeners

import com.obrolix.common.bean.ActiveTopicBean
import org.greenrobot.eventbus.EventBus
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.media.AppUtils
import image.glide.ImageLoader
import com.obrolix.main.activity.MetaTopicEditActivity

/**
 * The topic's info that fills the edit form (kind 0), or the answer to a topic edit (kind 2 after a new cover was uploaded, kind 3 with the cover kept):
 * the loading dialog closes, the server message is shown and a saved edit is announced (the
 * ActiveTopicBean event) and closes the screen.
 */
class TopicResultCallback(private val activity: MetaTopicEditActivity, private val kind: Int) :
    ImageSelectionHelper() {

    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        when (kind) {
            0 -> {
                // The topic as it is now: its name, description and cover fill the form.
                if (code != 0 || info == null || info.isEmpty()) {
                    AppUtils.showToast(msg)
                    return
                }
                val topic = JsonParser.parse(info[0])
                activity.oldTitle = topic.getString("name")
                activity.savedContent = topic.getString("description")
                activity.coverUrl = topic.getString("thumb")
                activity.titleInput.setText(activity.oldTitle)
                activity.contentInput.setText(activity.savedContent)
                ImageLoader.loadUrl(activity, topic.getString("thumb_format"), activity.coverView)
            }
            2, 3 -> {
                activity.dismissLoadingDialog()
                AppUtils.showToast(msg)
                if (code == 0) {
                    // The saved topic goes to the screens that show it (the topic page, the search's topic rows).
                    if (!info.isNullOrEmpty()) EventBus.getDefault().post(JsonParser.parseObject(ActiveTopicBean::class.java, info[0]))
                    activity.finish()
                }
            }
        }
    }

    override fun onFailure() {
        activity.dismissLoadingDialog()
    }
}
