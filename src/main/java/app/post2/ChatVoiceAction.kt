/*
 * A VoidCallback whose invoke() runs one of four voice or forwarding steps, chosen by mode. Each
 * step casts the untyped target, payload, callback and continuation to what it needs. Mode 0 works
 * on a file and its ".aac" copy. Mode 1 plays a chat message's voice file through PlayerManager on
 * the loudspeaker, and mode 2 marks a voice extension read before VoicePlayer plays it. Any other
 * mode finishes a forward in a chat screen. The typed constructor always yields mode 1.
 */
package app.post2

import com.garrevex.phonelive.R
import android.media.AudioManager
import app.chat.ActionRunner
import app.chat.ChatActionFunction
import app.chat.holder.ActivityPauseCallback
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.PlaybackStopHandler
import app.chat2.BaseChatActivity
import app.clicks.LazyValueProvider
import app.dispatch4.KindedCallback
import app.media.AppUtils
import app.player.PlayerManager
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VoiceMsgExt
import functions.VoidCallback
import app.files.copyFile
import app.common.ClipboardHolder
import java.io.File
import app.voice.VoicePlayer
import ui.dialogs.ThreeOptionDialog
import app.helper.FeedbackHelper

class ChatVoiceAction(
    val target: Any?,
    val payload: Any?,
    val callback: Any?,
    val continuation: Any?,
    val mode: Int
) : VoidCallback {

    /**
     * The arguments come in a different order here: the second becomes callback and the third
     * becomes payload.
     */
    constructor(target: ChatMsgEntity, callback: VoidCallback, payload: ChatActionFunction, continuation: VoidCallback) : this(target, payload, callback, continuation, 1)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val m = target as HomeAdapter
                val file = payload as File
                val src = file.absolutePath
                // The copy sits beside the source with ".aac" appended, so /a/b becomes /a/b.aac.
                val dst = file.absolutePath + ".aac"
                val fileObj = File(dst)
                val next = continuation as VoidCallback
                // If the copy already exists, playback is prepared and the continuation is only
                // handed on inside callbacks. Otherwise the file is copied, a toast is shown and
                // the continuation runs at once.
                if (fileObj.exists()) {
                    val onComplete = KindedCallback(callback as VoidCallback, 3)
                    val onError = ResetCallback(m, next, 1)
                    val onStop = KindedCallback(next, 4)
                    val onRestart = KindedCallback(next, 5)
                    PlayerManager.prepareAsync(onComplete, onError, onStop, onRestart, dst)
                    return null
                }
                copyFile(src, dst)
                AppUtils.showToastById(R.string.download_success)
                next.invoke()
                return null
            }
            1 -> {
                val entity = target as ChatMsgEntity
                val path = entity.voiceExt().getFile().absolutePath
                val onComplete = ActionRunner(11, callback as VoidCallback, entity)
                val onError = KindedCallback(payload as ChatActionFunction, 7)
                PlayerManager.prepareAsync(LazyValueProvider(5), LazyValueProvider(5), onComplete, onError, path)
                VoicePlayer.currentMessage = entity
                val clipboardHolder = ClipboardHolder.instance
                // "audio" is the AudioManager service name. Mode 0 is the normal audio mode, and
                // speakerphone sends playback to the loudspeaker. The continuation then runs
                // without waiting for playback.
                val audio = FeedbackHelper.getAppContext().getSystemService("audio") as AudioManager
                audio.mode = 0
                audio.isSpeakerphoneOn = true
                val next = continuation as VoidCallback
                next.invoke()
                return Unit
            }
            2 -> {
                val ext = target as VoiceMsgExt
                // The extension is marked read before playback starts.
                ext.read()
                val holder = callback as ChatBubbleHolder
                val loghelp = PlaybackStopHandler(holder, 1)
                val adapter = continuation as ActivityPauseCallback
                val next = ChatActionFunction(holder, adapter, ext, 9)
                val onError = ActionRunner(17, holder, adapter)
                VoicePlayer.play(payload as ChatMsgEntity, loghelp, next, onError)
                return Unit
            }
            else -> {
                val activity = target as BaseChatActivity
                activity.resetInput()
                activity.getAdapter().addMessage(payload as ChatMsgEntity)
                val dialog = callback as ThreeOptionDialog
                dialog.setBusy(false, false)
                // Here continuation carries the message being forwarded; the local name shadows
                // the callback property.
                val callback = continuation as ChatMsgEntity
                activity.onForwardMessage(activity.chatId, callback)
                return Unit
            }
        }
    }
}

/** The message's local voice file; fails when it was never downloaded. */
fun VoiceMsgExt.getFile(): File = file!!

/** Clears the chat's input after a message was sent from it. */
fun BaseChatActivity.resetInput() = getActionView().clearInput()

/** The chat's message list. */
fun BaseChatActivity.getAdapter() = adapter

/** Ends the forward dialog's busy state: it closes once the forward is under way. */
fun ui.dialogs.ThreeOptionDialog.setBusy(busy: Boolean, allowStateLoss: Boolean) {
    // Only busy=false does anything, and it dismisses the dialog; busy=true leaves the dialog as
    // it is.
    if (!busy) {
        dismissSafely(allowStateLoss, false)
    }
}
