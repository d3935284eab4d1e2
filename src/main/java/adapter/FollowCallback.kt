package adapter

import app.api.Task
import com.obrolix.common.bean.SearchUserBean

/**
 * Runs when a follow request from a user row made the two users follow each other ([kind] 0: a
 * search result row): the row's user is marked as a mutual follow.
 */
class FollowCallback(private val bean: Any?, private val kind: Int) : Task {
    override fun execute() {
        (bean as SearchUserBean).mutualAttention = 1
    }
}
