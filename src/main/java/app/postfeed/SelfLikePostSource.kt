/*
 * Requests the posts the current user has liked through the base loadPosts, paging by beforeId.
 */
package app.postfeed

import app.account.AccountManager
import strings.TextChecks
import com.obrolix.common.bean.ShortVideoResourcePreData

class SelfLikePostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "SelfLikePost"

    override val apiPath: String = "Dynamic.GetLikeDVBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        val token = AccountManager.account().token
        val beforeId = preData.postBean.paginationInfoBean.beforeId
        // An empty beforeId is sent as "0", and any other value, such as "812", is sent unchanged.
        // Unlike most sources here, it goes out under beforeid rather than dynamicid.
        val realBeforeId = if (TextChecks.isEmptyText(beforeId)) "0" else beforeId
        return listOf(Pair("uid", uid), Pair("token", token), Pair("beforeid", realBeforeId))
    }

}
