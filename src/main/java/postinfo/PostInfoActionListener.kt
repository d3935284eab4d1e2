package postinfo

import android.view.View
import app.media.AppUtils
import app.navigation.TopicNavigator
import com.obrolix.short_video_player.view.PostInfoDialogView

/** Clicks of the post info panel: action 0 opens the author's home page, 1 the post's topic. */
class PostInfoActionListener(private val view: PostInfoDialogView, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bean = view.postBean ?: return
        if (!AppUtils.canRunNow()) return
        when (action) {
            0 -> AppUtils.openUserHome(view.context, bean.uid)
            else -> bean.topicBean?.let { TopicNavigator.openTopic(view.context, it) }
        }
    }
}
