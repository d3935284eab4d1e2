package app.ui.listeners

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.TopicViewModel
import com.obrolix.main.activity.MetaTopicActivity

// MetaTopicActivity keeps its topic id (and the follow state) behind `by lazy`; the topic
// listeners (TopicCallback, TopicClickListener, TopicStateCollector) read them as the Lazy's value.

/** The topic id itself: MetaTopicActivity.topicId is already the lazy's value. */
internal val String.value: String get() = this

/** The topic page's view model (follow state), scoped to the activity. */
internal val MetaTopicActivity.viewModel: Lazy<TopicViewModel>
    get() = lazyOf(ViewModelProvider(this)[TopicViewModel::class.java])
