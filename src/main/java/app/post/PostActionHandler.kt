/*
 * Packs several unrelated two-argument callbacks into one class, chosen by kind, and each one
 * casts owner and the arguments to its own types, so a mismatched kind and owner throw
 * ClassCastException. Kind 0 toggles a post's selection in ShareGridFragment's view model, and
 * kind 1 passes a picked video to CreatePostActivity. Kind 2 sends the upload-auth request, kind 3
 * sets a chat's receive option from the menu dialog, and kind 4 and every other kind forward a
 * conversation list.
 */
package app.post

import adapter.PostAdapter
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.ui.listeners.ResponseCallback
import app.chat3.ChatManager
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.chat3.ConversationListCallback
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.short_video_player.activity.VODUploadDemoActivity
import com.garrevex.phonelive.bean.ConversationEntity
import app.media.AppUtils
import app.media.LocalizedStrings
import app.adapters.ListenerAdapter
import ui.dialogs.ConversationMenuDialog
import kotlinx.coroutines.launch
import postinfo.PostInfoViewModel
import upload.UploadAuthHandler

class PostActionHandler(
    val kind: Int,
    val owner: Any,
) : Function2<Any, Any, Any?> {

    override fun invoke(p1: Any, p2: Any): Any? {
        when (kind) {
            0 -> {
                val postBean = p1 as PostInfoBean
                val adapter = p2 as PostAdapter
                val fragment = owner as ShareGridFragment

                // Adding is refused with a toast once the selection already holds maxCount posts,
                // while removing is always allowed. Example: with maxCount 9 and 9 posts selected,
                // a tenth is refused.
                if (!postBean.isChecked && fragment.getViewModel().status.value.size >= fragment.maxCount) {
                    AppUtils.showToast(LocalizedStrings.getFormattedString(2131952533, fragment.maxCount))

                    return Unit
                }

                if (postBean.isChecked) {

                    val viewModel: PostInfoViewModel = fragment.getViewModel()

                    val list1 = viewModel.mutableStatus.value
                    // A checked post must have an entry with the same id in status, or the !!
                    // throws.
                    val checkedBean = viewModel.mutableStatus.value.find { it.id == postBean.id }!!
                    viewModel.mutableStatus.value = list1 - checkedBean

                    viewModel.mutableMode.value = viewModel.mutableMode.value - postBean.id
                    // Count is read back from status after the update, so it equals the list size.
                    viewModel.mutableCount.value = viewModel.mutableStatus.value.size

                    // The handler does not flip isChecked itself. The signal reaches
                    // collectUncheckedSignals, which clears the flag in the adapter and redraws
                    // the row.
                    viewModel.viewModelScope.launch {
                        viewModel.mutableSignals.emit(postBean)
                    }

                } else {

                    val viewModel = fragment.getViewModel()


                    viewModel.mutableStatus.value = viewModel.mutableStatus.value + postBean
                    viewModel.mutableMode.value = viewModel.mutableMode.value + postBean.id
                    viewModel.mutableCount.value = viewModel.mutableStatus.value.size

                    // In the same way, collectCheckedEvents sets isChecked and redraws the row.
                    viewModel.viewModelScope.launch {
                        viewModel.mutableEvents.emit(postBean)
                    }
                }

                return Unit
            }

            1 -> {
                val s = p1 as String
                val duration = p2 as Long?

                val activity = owner as CreatePostActivity

                // The path and the possibly null duration reach setVideo as the extras videoPath
                // and videoDuration.
                val intent = Intent().apply {
                    putExtra("videoPath", s)
                    putExtra("videoDuration", duration)
                }

                activity.setVideo(intent)
                return null
            }

            2 -> {
                val videoPath = p1 as String
                val duration = p2 as Long

                val activity = owner as VODUploadDemoActivity

                // The server's reply is routed through ResponseCallback to this handler, which
                // carries the activity, the path and the duration.
                val handler = UploadAuthHandler(activity, videoPath, duration)
                val request = ApiClient.getInstance().get(
                    "Video.GetAuthByUpload",
                    "getUploadParams"
                )
                request.params(
                    "token",
                    ApiClient.putUid(request, "uid").token
                )
                request.params("type", "byteplus")
                request.execute(ResponseCallback(21, handler))

                return Unit
            }

            3 -> {
                val chatMenu = p1 as ConversationMenuDialog
                val remindOption = p2 as Boolean
                val item = owner as ConversationEntity
                // True sets receive option 2 and false sets option 0, on the group when
                // item.isGroup is set and on the user otherwise. Both cases close the dialog the
                // same way and ignore the result callback.
                if (remindOption) {
                    if (item.isGroup) {
                        val groupID = item.groupId
                        (ChatManagerProvider.get() as ChatManager).setGroupReceiveOption(
                            groupID,
                            2,
                            {}
                        )
                    } else {
                        val userID = item.userId
                        (ChatManagerProvider.get() as ChatManager).setUserReceiveOption(
                            userID,
                            2,
                            {}
                        )
                    }
                    chatMenu.dismissDialog(false, false)
                } else {
                    if (item.isGroup) {
                        val groupID = item.groupId
                        (ChatManagerProvider.get() as ChatManager).setGroupReceiveOption(
                            groupID,
                            0,
                            {}
                        )
                    } else {
                        val userID = item.userId
                        (ChatManagerProvider.get() as ChatManager).setUserReceiveOption(
                            userID,
                            0,
                            {}
                        )
                    }
                    chatMenu.dismissDialog(false, false)
                }

                return Unit
            }

            4 -> {
                // Forwards the list to the ConversationListCallback owner.
                val conversationResult = p1 as List<*>
                p2 as Boolean
                (owner as ConversationListCallback).updateConversations(conversationResult)
                return Unit
            }

            else -> {
                // Any kind other than 0 to 4 sends the list to a ListenerAdapter owner.
                val conversationResult = p1 as List<*>
                p2 as Boolean
                (owner as ListenerAdapter).updateConversations(conversationResult)
                return Unit
            }
        }

    }
}
