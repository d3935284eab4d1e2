/*
 * Starts the topic page from the given context. It passes the topic as the Serializable extra
 * "DATA" and its id as "id".
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.main.activity.MetaTopicActivity

/** Opens the page of a topic. */
object TopicNavigator {
    @JvmStatic
    fun openTopic(context: Context, topic: ActiveTopicBean) {
        val intent = Intent(context, MetaTopicActivity::class.java)
        intent.putExtra("DATA", topic as java.io.Serializable)
        intent.putExtra("id", topic.id)
        context.startActivity(intent)
    }
}
