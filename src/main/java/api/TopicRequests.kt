package api

import app.api.ApiRequests
import app.api.ImageSelectionHelper

/** One topic's info (Dynamic.GetLabelInfo) for the topic page: app.api.ApiRequests.fetchTopicInfo. */
fun requestTopicInfo(topicId: String?, callback: ImageSelectionHelper) = ApiRequests.fetchTopicInfo(topicId, callback)
