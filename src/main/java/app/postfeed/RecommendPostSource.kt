/*
 * Requests recommended posts through the base loadPosts. It also overrides response parsing,
 * because this source reads its post array from a list field inside the first body element.
 */
package app.postfeed

import app.account.AccountManager
import chat.ChatAnimatedContent
import app.json.JsonParser
import app.mapper.PostMapper
import strings.TextChecks
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.ShortVideoResourcePreData

class RecommendPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "RecommendPost"

    override val apiPath: String = "Dynamic.GetRecommendDVBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    /**
     * Sends the post's own id as dynamicid, plus two paging values that fall back to "0" when
     * empty. For example, an empty recommendId and a nodeTime of "37" give beforeid "0" and
     * node_time "37".
     */
    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        val token = AccountManager.account().token
        val postId = preData.postBean.id
        val recommendId = preData.postBean.paginationInfoBean.recommendId
        val beforeId = if (TextChecks.isEmptyText(recommendId)) "0" else recommendId
        val nodeTime = preData.postBean.paginationInfoBean.nodeTime
        val node = if (TextChecks.isEmptyText(nodeTime)) "0" else nodeTime
        return listOf(Pair("uid", uid), Pair("token", token), Pair("dynamicid", postId), Pair("beforeid", beforeId), Pair("node_time", node))
    }

    /**
     * Reads only body[0], parses it as a JSON object and converts its list field; any later
     * elements are ignored.
     */
    override fun transDouYinPostInfo(body: Array<String>): ArrayList<*> =
        if (body.isEmpty()) ArrayList<Any?>() else ChatAnimatedContent.toConversation(
            JsonParser.parseArray(PostInfoBean::class.java, JsonParser.parseObject(body[0]).getString("list")),
            PostMapper.of(this)
        )

}
