/*
 * Requests the newest posts from the API path below through the base loadPosts, paging backwards
 * by the post bean's beforeId.
 */
package app.postfeed

import app.account.AccountManager
import com.obrolix.common.bean.ShortVideoResourcePreData

class NewestPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "NewestPost"

    override val apiPath: String = "Dynamic.GetNewDVBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    /**
     * Sends the same parameters as FollowedPostSource: user id, token, and beforeId unchanged as
     * dynamicid.
     */
    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        val token = AccountManager.account().token
        val beforeId = preData.postBean.paginationInfoBean.beforeId
        return listOf(Pair("uid", uid), Pair("token", token), Pair("dynamicid", beforeId))
    }

}
