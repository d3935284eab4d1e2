/*
 * Dispatches a single-value callback by the integer callbackType fixed at construction, casting
 * the value to the type that branch expects. Types 0, 1 and 2 are the upload progress listeners
 * passed by DebugConfig.publishTask; they forward an Int to the banner controller of
 * DebugConfig.publishService. Type 12 starts DebugConfig.publishTask for a non-null task. Other
 * branches return a member's face URL or a voice stop result, copy message content to the
 * clipboard, show fixed toasts, or dismiss a dialog or sheet. invoke returns Unit unless a branch
 * returns its own value, and types 8 to 13 return null.
 */
package app.model

import android.view.View
import app.callback.Callback
import app.chat2.ChatMsgTypeMap
import app.common.ClipboardHolder
import app.helper.FeedbackHelper
import app.media.AppUtils
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.views.SwipeFrozenRecyclerView
import com.obrolix.main.activity.FeedbackActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import com.obrolix.main.views.PostCommentDialogView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.ImgMsgExt
import com.garrevex.phonelive.bean.SelectAtMember
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
/* left out: merged wallet-connection library internals (README)
import com.valtatix.android.Core
*/
import java.util.Objects
import ui.dialogs.RefreshableDialog
import ui.dialogs.RefreshableSheet
import ui.dialogs.dismissInternal

internal class EntityAction(private val callbackType: Int) : Callback {
    /**
     * A value of the wrong type, or null where the cast is to a non-null type, makes the cast
     * throw; in types 0 to 2 the cast sits outside the try, so that exception reaches the caller.
     */
    override fun invoke(value: Any?): Any? {
        when (callbackType) {
            0 -> {
                // Types 0, 1 and 2 behave the same; DebugConfig passes 0 for image uploads, 2 for
                // video and 1 for voice.
                val banner = value as Int
                try {
                    // A null service skips the update, and any exception from the controller is
                    // swallowed, so it does not propagate back to the uploader.
                    val bgFragment = DebugConfig.publishService
                    if (bgFragment != null) {
                        val wrapper = bgFragment.bannerController
                        wrapper.updateProgress(banner)
                    }
                } catch (e: Exception) {
                }
            }

            1 -> {
                val bgFragment = value as Int
                try {
                    val wrapper = DebugConfig.publishService
                    if (wrapper != null) {
                        val controller = wrapper.bannerController
                        controller.updateProgress(bgFragment)
                    }
                } catch (e: Exception) {
                }
            }

            2 -> {
                val bgFragment = value as Int
                try {
                    val wrapper = DebugConfig.publishService
                    if (wrapper != null) {
                        val controller = wrapper.bannerController
                        controller.updateProgress(bgFragment)
                    }
                } catch (e: Exception) {
                }
            }

/* left out: merged wallet-connection library internals (README)
            3 -> {
                // The error message is read and discarded, so this branch has no effect beyond the
                // cast.
                val issue = value as Core.Model.Error
                issue.throwable.message
            }

            4 -> {
                val issue = value as Core.Model.Error
                issue.throwable.message
            }
*/

            5 -> {
                val member = value as GroupMemberInfoEntity
                GroupHeaderView.defaultValue
                // Apart from type 21, the only branch that returns a payload, here the member's
                // faceUrl.
                return member.faceUrl
            }

            6 -> {
                val scroll = value as Boolean
                InterceptScrollingRecyclerView.defaultValue
            }

            7 -> {
                val condition = value as Boolean
                SwipeFrozenRecyclerView.DEFAULT_VALUE
            }

            8 -> {
                val enabled = value as Int?
                return null
            }

            9 -> {
                val enabled = value as Int?
                FeedbackActivity.DEFAULT_CODE
                return null
            }

            10 -> {
                val gravity = value as Int?
                MetaTopicCreateActivity.DEFAULT_CODE
                return null
            }

            11 -> {
                val scale = value as Int?
                MetaTopicEditActivity.DEFAULT_CODE
                return null
            }

            12 -> {
                // The nullable cast means a null value is skipped instead of throwing.
                val data = value as TopicFeedItem?
                if (data != null) {
                    DebugConfig.publishTask(data)
                }
                return null
            }

            13 -> {
                val version = value as Float?
                return null
            }

            14 -> {
                val isScrolling = value as Boolean
                PostCommentDialogView.INITIAL_STATE
            }

            15 -> {
                val images = value as ArrayList<*>
                ChooseGroupImageActivity.sPool
            }

            16 -> {
                val resources = value as ArrayList<*>
                ChooseGroupImageActivity.sPool
            }

            17 -> {
                val type = value as ImgMsgExt
            }

            18 -> {
                val banner = value as ConversationEntity
            }

            19 -> {
                val image = value as ChatMsgEntity
            }

            20 -> {
                val audio = value as SelectAtMember
            }

            21 -> {
                val entity = value as ChatMsgEntity
                // Returns whatever VoiceMsgExt.defaultOnStop gives for this message.
                return VoiceMsgExt.defaultOnStop(entity)
            }

            22 -> {
                val entity = value as Int
            }

            23 -> {
                val msg = value as ChatMsgEntity
                // The message type's ordinal indexes ChatMsgTypeMap.$SwitchMap$messaging$Phase. A
                // mapped 1 copies the text body to the clipboard through the app context, a mapped
                // 3 copies voiceContent, and any other mapped value does nothing.
                when (ChatMsgTypeMap.`$SwitchMap$messaging$Phase`[msg.type.ordinal]) {
                    1 -> {
                        val context = FeedbackHelper.getAppContext()
                        val text = msg.textExt().text
                        ClipboardHolder.copyText(context, text)
                    }

                    3 -> {
                        val context = FeedbackHelper.getAppContext()
                        val path = msg.voiceExt().voiceContent
                        ClipboardHolder.copyText(context, path)
                    }
                }
            }

            24 -> {
                val state = value as ChatMsgEntity
                // Shows a fixed toast text; nothing from the message is read after the cast.
                AppUtils.showToast("点击了回复")
            }

            25 -> {
                val router = value as ChatMsgEntity
                // Same as type 24, with a different fixed toast text.
                AppUtils.showToast("点击了举报")
            }

            26 -> {
                val view = value as View
                Objects.toString(view)
            }

            27 -> {
                val meta = value as RefreshableDialog
                // Both flags are passed as false; type 28 does the same for a sheet.
                meta.dismissInternal(false, false)
            }

            28 -> {
                val meta = value as RefreshableSheet
                meta.dismissInternal(false, false)
            }

            else -> {
                // Every type not matched above, 3 and 4 among them, falls here, and the value must
                // be a List.
                val photos = value as List<*>
                ChatImageGalleryActivity.DEFAULT_INDEX
            }
        }
        // Every branch that does not return early yields Unit.
        return Unit
    }
}
