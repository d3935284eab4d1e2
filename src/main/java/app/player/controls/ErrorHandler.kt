package app.player.controls

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.obrolix.short_video_player.entity.PostBeanWrap
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.postfeed.PostSource
import app.page.adapter.PostPagerAdapter
import loading.PostLoadCallback
import pager.PagerErrorAction
import refresh.RefreshErrorAction

/**
 * kind 0 refreshes starting from the last item. Any other kind loads more starting
 * from the first item.
 */
class ErrorHandler(val adapter:PostPagerAdapter,val postSource:PostSource,val resourceData:ShortVideoResourcePreData,val activity: ShortVideoPlayActivity,val container:ViewGroup,val kind:Int): (Any) -> Any {
    override fun invoke(action: Any): Any {
        val onError = action as () -> Any?
        when(kind){
            0->{
                // Skip calls less than 500 ms apart and calls made while the flag is set
                val now = System.currentTimeMillis()
                // The timestamp is updated even when a call is rejected, so a burst of calls keeps
                // pushing the 500 ms window forward.
                val allowed = now - com.bumptech.glide.c_2.b >= 500L
                com.bumptech.glide.c_2.b = now
                if (allowed && !com.bumptech.glide.c_2.c) {
                    // The flag is set before the request starts so repeated calls do nothing until
                    // something clears it again. If the list yields no item, the flag is cleared.
                    com.bumptech.glide.c_2.c = true
                    val data: PostBeanWrap? = adapter.items.lastOrNull()
                    if (data == null) com.bumptech.glide.c_2.c = false
                    data?.let { postBean ->
                        val preData: ShortVideoResourcePreData = com.bumptech.glide.c_2.U(
                            postBean.postBean, resourceData
                        )
                        // For kind 0, container must be a SmartRefreshLayout, otherwise the cast
                        // throws.
                        val refreshLayout = container as SmartRefreshLayout
                        postSource.refresh(preData,
                            postBean, PostLoadCallback(
                                activity,
                                refreshLayout,adapter, 2
                            ), RefreshErrorAction(12,refreshLayout,onError)
                        )
                    }
                }
                return Unit
            }else->{
                // Skip calls less than 500 ms apart and calls made while the flag is set
                val now = System.currentTimeMillis()
                // Uses separate timestamp and flag fields from kind 0, so refresh and load-more
                // are throttled independently.
                val allowed = now - com.bumptech.glide.c_2.e >= 500L
                com.bumptech.glide.c_2.e = now
                if (allowed && !com.bumptech.glide.c_2.f) {
                    com.bumptech.glide.c_2.f = true
                    val data: PostBeanWrap? = adapter.items.firstOrNull()
                    if (data == null) com.bumptech.glide.c_2.f = false
                    data?.let { postBean ->
                        val preData: ShortVideoResourcePreData = com.bumptech.glide.c_2.U(
                            postBean.postBean, resourceData
                        )
                        postSource.loadMore(preData,
                            postBean, PostLoadCallback(
                                activity,
                                container as ViewPager2,adapter, 1
                            ), PagerErrorAction(onError,8))
                    }
                }
                return Unit
            }
        }
    }
}
