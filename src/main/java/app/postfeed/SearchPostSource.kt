/*
 * Requests keyword search results through the base loadPosts, sending the search keyword and
 * paging by beforeId.
 */
package app.postfeed

import app.account.AccountManager
import com.obrolix.common.bean.SearchPostPreData
import com.obrolix.common.bean.ShortVideoResourcePreData

class SearchPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "SearchPost"

    override val apiPath: String = "Home.SearchBeforeId"

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    /**
     * Sends no token, unlike the other request-building sources; the type and dynamic_isvideo
     * values are constants.
     */
    override fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> {
        val uid = AccountManager.account().userId()
        // Throws ClassCastException for any pre-data that is not a SearchPostPreData.
        val keyword = (preData as SearchPostPreData).keyword
        val dynamicType = 1
        val beforeId = preData.postBean.paginationInfoBean.beforeId
        return listOf(
                Pair("uid", uid),
                Pair("key", keyword),
                Pair("type", "dynamic"),
                Pair("dynamic_isvideo", dynamicType),
                Pair("beforeid", beforeId)
        )
    }

}
