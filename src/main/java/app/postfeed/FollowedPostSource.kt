/*
 * Requests the posts of followed users from the API path below through the base loadPosts, paging
 * backwards by the post bean's beforeId.
 */
package app.postfeed

import app.account.AccountManager
import com.obrolix.common.bean.ShortVideoResourcePreData

class FollowedPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "FollowedUsersPost"

    override val apiPath: String = "Dynamic.GetFollowingDVBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    /**
     * Sends beforeId as dynamicid exactly as it is, with no "0" fallback when it is empty.
     */
    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        val token = AccountManager.account().token
        val beforeId = preData.postBean.paginationInfoBean.beforeId
        return listOf(Pair("uid", uid), Pair("token", token), Pair("dynamicid", beforeId))
    }

}
