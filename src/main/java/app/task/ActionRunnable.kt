package app.task

import app.chat.ActionRunner
import app.chat.ChatActionFunction
import app.media.AnimationGroup
import android.media.MediaRecorder
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.MsgConversationPageView
import java.util.ArrayList
import java.util.concurrent.ScheduledFuture

class ActionRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            9 -> (target as ScheduledFuture<*>).cancel(true)
            11 -> (target as ChatActionView).setRecordState(false, true)
            12 -> (target as () -> Any?).invoke()
            13 -> (target as ActionRunner).invoke()
            14 -> (target as () -> Any?).invoke()
            15 -> (target as () -> Any?).invoke()
            16 -> (target as ActionRunner).invoke()
            17 -> (target as () -> Any?).invoke()
            18 -> (target as () -> Any?).invoke()
            19 -> {
                val comp = target as MsgConversationPageView
                // Keeps only group conversations, and drops those whose group info is marked as no
                // longer existing; groups with no info at all are kept.
                val data = comp.adapter.snapshotConversations() as Iterable<*>
                val filtered = ArrayList<ConversationEntity>()
                for (item in data) {
                    val entity = item as ConversationEntity
                    if (!entity.isGroup) continue
                    if (entity.groupInfo != null) {
                        val group = entity.groupInfo
                        if (group == null || group.isNotExist) {
                            continue
                        }
                    }
                    filtered.add(entity)
                }
                comp.saveConversations(filtered)
            }
            20 -> (target as ChatActionFunction).invoke()
            21 -> (target as () -> Any?).invoke()
            22 -> (target as ActionRunner).invoke()
            25 -> {
                val comp = target as AnimationGroup
                // running stays false if reading delay or any recorder step throws.
                comp.running = false
                val elapsed = try {
                    comp.delay
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val recorder = comp.targets as MediaRecorder
                try {
                    // A positive delay means the recorder was used before, so it is reset before
                    // being configured again.
                    if (elapsed > 0) {
                        recorder.reset()
                    }
                    // The recorder requires source, then output format, then encoder, then the
                    // rest, before prepare and start; changing this order makes the calls fail.
                    recorder.setAudioSource(1)
                    recorder.setOutputFormat(2)
                    recorder.setAudioEncoder(3)
                    recorder.setAudioSamplingRate(44100)
                    recorder.setAudioEncodingBitRate(192000)
                    recorder.setOutputFile(comp.playbackCallback as String)
                    recorder.prepare()
                    recorder.start()
                    // delay is reused as the start time of this recording.
                    comp.delay = System.currentTimeMillis()
                    comp.running = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
