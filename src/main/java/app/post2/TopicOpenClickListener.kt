/*
 * When AppUtils.canTriggerNow() allows a tap, opens the topic through TopicNavigator. Both mode
 * branches run the same steps, so mode does not change the outcome.
 */
package app.post2

import android.content.Context
import android.view.View
import app.media.AppUtils
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.main.activity.MetaTopicActivity
import app.navigation.TopicNavigator

class TopicOpenClickListener(
    val context: Context,
    val topic: ActiveTopicBean,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (AppUtils.canTriggerNow()) {
                    val tabIndex = MetaTopicActivity.initialTab
                    TopicNavigator.openTopic(context, topic)
                }
            }
            else -> {
                if (AppUtils.canTriggerNow()) {
                    val tabIndex = MetaTopicActivity.initialTab
                    TopicNavigator.openTopic(context, topic)
                }
            }
        }
    }
}
