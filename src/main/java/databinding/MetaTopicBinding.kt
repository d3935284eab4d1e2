package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.obrolix.main.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Binding of the topic page (activity_meta_topic): a pull-to-refresh collapsing header (cover,
 * avatar, title, counts, description, follow button) over the tab strip and pager, a toolbar that
 * fades in as the header scrolls away, and the floating publish button.
 */
class MetaTopicBinding(
    private val rootView: FrameLayout,
    @JvmField val refreshLayout: SmartRefreshLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val headerLayout: View,
    @JvmField val coverImage: ImageView,
    @JvmField val avatarImage: ImageView,
    @JvmField val headerTitleText: TextView,
    @JvmField val fansCountText: TextView,
    @JvmField val postCountText: TextView,
    @JvmField val descText: TextView,
    @JvmField val followButton: TextView,
    @JvmField val indicator: MagicIndicator,
    @JvmField val viewPager: ViewPager2,
    @JvmField val toolbar: View,
    @JvmField val toolbarContent: View,
    @JvmField val toolbarTitleText: TextView,
    @JvmField val toolbarFollowButton: TextView,
    @JvmField val toolbarShadow: View,
    @JvmField val backButton: ImageView,
    @JvmField val publishLayout: View,
    @JvmField val publishButton: View
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    /** Names the header scroll listener uses (AppBarOffsetListener, RefreshCallback). */
    val avatarIcon: View get() = toolbar
    val nameText: View get() = toolbarContent
    val subtitleText: View get() = toolbarShadow
    val magicIndicator: ViewPager2 get() = viewPager

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MetaTopicBinding {
            val root = inflater.inflate(R.layout.activity_meta_topic, null, false)
            return MetaTopicBinding(
                root as FrameLayout,
                root.findViewById(R.id.meta_topic_refresh),
                root.findViewById(R.id.meta_topic_appbar),
                root.findViewById(R.id.meta_topic_header),
                root.findViewById(R.id.meta_topic_cover),
                root.findViewById(R.id.meta_topic_avatar),
                root.findViewById(R.id.meta_topic_title),
                root.findViewById(R.id.meta_topic_fans),
                root.findViewById(R.id.meta_topic_posts),
                root.findViewById(R.id.meta_topic_desc),
                root.findViewById(R.id.meta_topic_follow),
                root.findViewById(R.id.meta_topic_indicator),
                root.findViewById(R.id.meta_topic_pager),
                root.findViewById(R.id.meta_topic_toolbar),
                root.findViewById(R.id.meta_topic_toolbar_content),
                root.findViewById(R.id.meta_topic_toolbar_title),
                root.findViewById(R.id.meta_topic_toolbar_follow),
                root.findViewById(R.id.meta_topic_toolbar_shadow),
                // The page's button kinds: the floating button writes a post into the topic (2),
                // the toolbar icon copies the topic's share link (3).
                root.findViewById(R.id.meta_topic_publish),
                root.findViewById(R.id.meta_topic_publish_layout),
                root.findViewById(R.id.meta_topic_back)
            )
        }
    }
}
