package callback

import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.event.ActiveDeletedEvent
import app.media.AppUtils
import app.media.Callback
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus

/**
 * The short-video player's callbacks, chosen by [kind]: 19 is the confirm of the post options
 * dialog (deletes [target], a PostInfoBean, and closes [extra], the ShortVideoPlayActivity, once
 * the server agrees); 23 is the refresh layout's load-more (runs [target], the page loader, with
 * a no-op error action).
 */
class ConversationCallback(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Callback, OnLoadMoreListener {

    override fun onDone() {
        when (kind) {
            19 -> {
                val post = target as PostInfoBean
                val activity = extra as ShortVideoPlayActivity
                val request = ApiClient.getInstance().newRequest("Dynamic.del", "activeDelete")
                request.params("token", ApiClient.read(request, "uid").getToken())
                request.params("dynamicid", post.id)
                request.execute(object : ImageSelectionHelper() {
                    override fun onResponse(code: Int, msg: String?, info: Array<String>?) {
                        if (code == 0) {
                            EventBus.getDefault().post(ActiveDeletedEvent(post.id))
                            activity.finish()
                        }
                        AppUtils.showToast(msg)
                    }
                })
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any) -> Any).invoke(app.clicks.LazyValueProvider(26))
            }
        }
    }
}
