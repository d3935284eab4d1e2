/*
 * Listener for a voice download that acts as either its completion callback or its progress
 * callback, depending on mode. Completion clears the downloading flag, marks the post as playing
 * and posts a TaskRunnable. Progress is stored on the post and shown through a
 * DownloadProgressUpdater. Both run through the progress view's message queue.
 */
package app.post2

import com.obrolix.common.bean.PostInfoBean
import java.io.File
import app.task2.TaskRunnable

class VoiceDownloadCallback2(
    private val mode: Int,  // 0 -> download finished (file, url), any other value -> download progress (progress, url)
    private val holder: VoiceViewHolder,
    private val post: PostInfoBean,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val downloadedFile = p1 as File?
                val url = p2 as String
                post.notDownloadingVoice()
                post.setPlayVoiceNow()
                val r = TaskRunnable(
                    url,
                    holder,
                    downloadedFile,
                    post
                )
                // View.post runs the runnable on the UI thread, where the views may be touched.
                holder.binding.progressView.post(r)
            }
            else -> {
                val progress = p1 as Float
                val url = p2 as String
                if (post.isDownloadingVoiceNow()) {
                    val tag = holder.binding.progressView.getTag()
                    // The holder may have been rebound to another post whose URL the tag now
                    // holds; stale progress is dropped.
                    if (url == tag) {
                        post.setDownloadProgress(progress)
                        val r =
                            DownloadProgressUpdater(
                                url,
                                holder,
                                progress
                            )
                        holder.binding.progressView.post(r)
                    }
                }
            }
        }
    }
}
