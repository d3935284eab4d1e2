package postinfo

import android.content.res.ColorStateList
import app.media.AppUtils
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.view.PostInfoDialogView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Updates the wow icon and count of the post info panel from the bean: a wowed post shows the
 * icon's own colours, otherwise it is tinted grey, as the like icon is (LikeStatusJob).
 */
class WowStateJob(
    private val view: PostInfoDialogView,
    private val bean: PostInfoBean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = PostInfoDialogView.bindingOf(view)
        binding.wowIcon.isSelected = bean.isWow
        binding.wowIcon.imageTintList = if (bean.isWow) null else ColorStateList.valueOf(0xFF626577.toInt())
        binding.wowCount.text = AppUtils.formatCount(bean.wows)
    }
}
