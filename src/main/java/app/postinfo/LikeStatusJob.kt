/*
 * Draws a PostInfoDialogView's like icon and count from a PostInfoBean. A liked post gets the
 * liked drawable with no tint. Any other post gets the unliked drawable tinted grey. The count
 * shows likeNumString unless it is null, empty or "0".
 */
package app.postinfo

import app.media.LocalizedStrings
import android.content.res.ColorStateList
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.R
import com.obrolix.short_video_player.view.PostInfoDialogView

class LikeStatusJob(
    private val view: PostInfoDialogView,
    private val bean: PostInfoBean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form PostInfoDialogView.updateLikeState launches on the main thread. */
    constructor(view: PostInfoDialogView, bean: PostInfoBean, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this(view, bean)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    fun execute() {
        with(PostInfoDialogView.bindingOf(view).likeIcon) {
            // A null tint list removes any tint, so the liked drawable shows its own colors.
            imageTintList = when {
                bean.isLike() -> null
                else -> ColorStateList.valueOf(0xFF626577.toInt())
            }
            setImageResource(if (bean.isLike()) R.drawable.post_info_like_ic else R.drawable.post_info_unlike_ic)
        }
        // Example: "12" is shown as it is, while "", "0" or null shows the localized "like" label.
        PostInfoDialogView.bindingOf(view).likeCount.text =
            bean.likeNumString
                ?.takeUnless { it.isEmpty() || it == "0" }
                ?: LocalizedStrings.getString(R.string.like)
    }
}
