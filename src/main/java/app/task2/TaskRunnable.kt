package app.task2

import app.chat.ChatActionFunction
import app.post2.VoiceTimerAction
import app.post2.VoiceViewHolder
import com.obrolix.common.bean.PostInfoBean
import java.io.File

/**
 * Runs on the UI thread once a voice post's file is downloaded: if the holder still shows that
 * post ([url] is its progress view's tag), the file is played, starting the countdown when play
 * starts and stopping it when play ends or fails.
 */
class TaskRunnable(
    private val url: String,
    private val holder: VoiceViewHolder,
    private val file: File?,
    private val post: PostInfoBean
) : Runnable {

    override fun run() {
        if (url != holder.binding.progressView.tag || file == null) return
        val stop = VoiceTimerAction(url, holder, post, 0)
        val start = VoiceTimerAction(url, holder, post, 1)
        ChatActionFunction(file, stop, start, 4).invoke()
    }
}
