/*
 * Requests the posts under one topic label through the base loadPosts, sending the topic id as
 * labelid and paging by beforeId.
 */
package app.postfeed

import app.account.AccountManager
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.common.bean.TopicPostPreData

class TopicPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "MetaTopicPost"

    override val apiPath: String = "Dynamic.GetLabelsWithDVBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        val token = AccountManager.account().token
        // Throws ClassCastException unless the pre-data is a TopicPostPreData. The beforeId below
        // is sent without an empty fallback.
        val labelId = (preData as TopicPostPreData).topicId
        val beforeId = preData.postBean.paginationInfoBean.beforeId
        return listOf(Pair("uid", uid), Pair("token", token), Pair("labelid", labelId), Pair("dynamicid", beforeId))
    }

}
