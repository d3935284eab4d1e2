/*
 * Handles pull-to-refresh for the same two screens, picked by mode: 0 for MetaTopicActivity and
 * anything else for UserProfilePage. A refresh reloads the header data and reruns setupUi only on
 * the fragment of the current page.
 */
package app.ui.listeners

import app.api.ApiRequests
import app.feed2.UserProfilePage
import app.refresh.PullRefreshLayout
import com.google.android.gms.internal.measurement.A1_2
import com.obrolix.main.activity.MetaTopicActivity

class RefreshCallback(private val mode: Int, private val target: Any) : A1_2() {

    override fun i(refreshLayout: PullRefreshLayout) {
        when (mode) {
            0 -> {
                val activity = target as MetaTopicActivity
                // Mode 1 of TopicCallback parses the reply into the topic bean and redraws the
                // header.
                ApiRequests.fetchTopicInfo(activity.topicId, TopicCallback(activity, 1))
                val fList = activity.fragments
                fList[activity.binding.magicIndicator.getCurrentItem()].setupUi()
            }
            else -> {
                val userProfilePage = target as UserProfilePage
                userProfilePage.loadUserHome()
                val fList = userProfilePage.fragments
                fList!![userProfilePage.binding.viewPager.getCurrentItem()].setupUi()
            }
        }
    }

    override fun X(i: Int) {
        when (mode) {
            0 -> {
                val activity = target as MetaTopicActivity
                activity.resetHeaderAlpha()
            }
            else -> {
                val userProfilePage = target as UserProfilePage
                // A positive value hides the title and zero or less shows it, and then the header
                // alphas are reset.
                userProfilePage.binding.titleText.alpha = if (i > 0) 0.0f else 1.0f
                userProfilePage.resetHeaderAlpha()
            }
        }
    }
}
