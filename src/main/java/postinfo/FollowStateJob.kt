package postinfo

import android.view.View
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.view.PostInfoDialogView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the follow button of the post info panel only on someone else's post whose author the
 * viewer does not follow yet (PostInfoDialogView.updateFollowState runs it on the main thread).
 */
class FollowStateJob(
    private val view: PostInfoDialogView,
    private val bean: PostInfoBean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val follow = PostInfoDialogView.bindingOf(view).follow
        follow.visibility = if (bean.isSelf() || bean.userBean.isAttention == 1) View.GONE else View.VISIBLE
    }
}
