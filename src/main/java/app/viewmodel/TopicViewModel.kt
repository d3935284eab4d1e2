package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** State of the topic page that outlives the activity: whether the user follows the topic. */
class TopicViewModel : ViewModel() {
    val isFollowingFlag = MutableStateFlow(false)
}
