package app.task2

import app.chat.ChatActionFunction
import app.post2.ChatVoiceAction
import app.post2.VoicePostHolder
import app.post2.VoiceTimerAction
import app.post2.VoiceTimerCallback
import app.post2.VoiceViewHolder
import app.post2.VoiceItemViewHolder
import app.post2.VoiceTimerStarter
import com.obrolix.common.bean.PostInfoBean
import java.io.File

/**
 * Runs on the UI thread once a voice post's file is downloaded: if the row still shows that post
 * ([tag] is its progress view's tag), the file is played, starting the countdown when play starts
 * and stopping it when play ends or fails. Kind 4 serves a VoicePostHolder row, 5 a
 * VoiceItemViewHolder row, any other kind a VoiceViewHolder row.
 */
class TaskRunnable(
    private val target: Any?,
    private val tag: String,
    private val file: File?,
    private val post: PostInfoBean,
    private val kind: Int
) : Runnable {

    constructor(url: String, holder: VoiceViewHolder, file: File?, post: PostInfoBean) :
        this(holder, url, file, post, 0)

    override fun run() {
        if (file == null) return
        when (kind) {
            4 -> {
                val holder = target as VoicePostHolder
                if (tag != holder.downloadProgress.tag) return
                val start = VoiceTimerCallback(holder, tag, post, 0)
                val stop = VoiceTimerCallback(holder, tag, post, 1)
                ChatVoiceAction(holder.parent, file, start, stop, 0).invoke()
            }
            5 -> {
                val holder = target as VoiceItemViewHolder
                if (tag != holder.progressBar.tag) return
                val start = VoiceTimerStarter(holder, tag, post, 0)
                val stop = VoiceTimerStarter(holder, tag, post, 1)
                ChatVoiceAction(holder.owner, file, start, stop, 0).invoke()
            }
            else -> {
                val holder = target as VoiceViewHolder
                if (tag != holder.binding.progressView.tag) return
                val stop = VoiceTimerAction(tag, holder, post, 0)
                val start = VoiceTimerAction(tag, holder, post, 1)
                ChatActionFunction(file, stop, start, 4).invoke()
            }
        }
    }
}
