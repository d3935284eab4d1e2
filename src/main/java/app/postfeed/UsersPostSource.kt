/*
 * Requests one user's posts through the base loadPosts, sending that user's id as touid alongside
 * the viewer's own uid and token.
 */
package app.postfeed

import app.account.AccountManager
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.common.bean.UserPostPreData

class UsersPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "UsersPost"

    override val apiPath: String = "Dynamic.GetHomeDVBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        val token = AccountManager.account().token
        // Throws ClassCastException unless the pre-data is a UserPostPreData.
        val targetUid = (preData as UserPostPreData).userId
        // Pages by the current post's own id, not by paginationInfoBean.beforeId as the followed,
        // newest and topic sources do.
        val beforeId = preData.postBean.id
        return listOf(
                Pair("uid", uid),
                Pair("token", token),
                Pair("touid", targetUid),
                Pair("dynamicid", beforeId)
        )
    }

}
