package app.ui.listeners

import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.entity.PostBeanWrap
import databinding.ActivityShortVideoPlayBinding

// Names ResponseCallback reads on the short-video screen's classes.

/** The post a pager page shows. */
fun PostBeanWrap.getPostBean(): PostInfoBean = postBean

/** The post pager of the short-video screen. */
val ActivityShortVideoPlayBinding.viewPager: ViewPager2 get() = vp
