package app.dispatch5

import app.api.ImageSelectionHelper
import app.feed2.HotPostFragment
import app.feed2.UserProfilePage
import app.json.JsonParser
import com.obrolix.common.custom.CommonRefreshView

/**
 * Callback chosen by kind. 10: the followed-posts tab found the login expired, so it shows its
 * empty state instead of logging out. 11: the profile page's user info arrived, giving the
 * current follow state.
 */
class AccessibilityCallback(@JvmField val kind: Int, @JvmField val target: Any?) :
    ImageSelectionHelper(), CommonRefreshView.LoginInvalidCallback {

    override fun onLoginInvalid() {
        if (kind == 10) {
            val page = target as HotPostFragment
            page.presenter?.clearData()
            page.refreshView?.showEmpty()
        }
    }

    override fun onResponse(code: Int, msg: String?, info: Array<String>?) {
        if (kind == 11 && code == 0 && info != null && info.isNotEmpty()) {
            val page = target as UserProfilePage
            val user = JsonParser.parseObject(info[0])
            val attention = user.optInt("isattent")
            page.searchUser?.attention = attention
            page.isFollowed = attention == 1
            page.updateFollowButtons()
        }
    }
}
