/*
 * Failure handler for a voice URL. If the holder still shows that URL, it clears the post's
 * playing and downloading flags, zeroes its progress and posts a VoiceResetUpdater to restore the
 * card. The two modes differ only in the mode handed to that updater.
 */
package app.post2

import com.obrolix.common.bean.PostInfoBean

class VoiceErrorAction(
    private val mode: Int,  // 0 -> posts reset mode 0, any other value -> posts reset mode 1
    private val holder: VoiceViewHolder,
    private val post: PostInfoBean,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val url = p1 as String
        when (mode) {
            0 -> {
                val tag = holder.binding.progressView.getTag()
                // A recycled holder tagged with another URL is left untouched.
                if (url == tag) {
                    // Reset the play state
                    post.notPlayVoiceNow()
                    post.notDownloadingVoice()
                    post.setDownloadProgress(0.0f)
                    val r = VoiceResetUpdater(url, holder, 0)
                    holder.binding.progressView.post(r)
                }
            }
            else -> {
                if (url == holder.binding.progressView.getTag()) {
                    post.notPlayVoiceNow()
                    post.notDownloadingVoice()
                    post.setDownloadProgress(0.0f)
                    val r = VoiceResetUpdater(url, holder, 1)
                    holder.binding.progressView.post(r)
                }
            }
        }
    }
}
