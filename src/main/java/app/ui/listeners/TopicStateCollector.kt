/*
 * Suspends while collecting the topic view model's following flag, passing each value to a
 * SharePostFlowCollector built with mode 3 and the activity.
 */
package app.ui.listeners

import app.clicks.SharePostFlowCollector
import app.viewmodel.TopicViewModel
import com.obrolix.main.activity.MetaTopicActivity

class TopicStateCollector(private val activity: MetaTopicActivity) {

    suspend fun collectFollowState() {
        (activity.viewModel.value as TopicViewModel).isFollowingFlag
            .collect(SharePostFlowCollector(3, activity))
    }
}
