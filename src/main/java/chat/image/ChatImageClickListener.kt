/*
 * Handles taps on the chat image page, and the action code fixed at construction chooses what a
 * tap does: 0 closes the page, 1 opens the chat's gallery, 2 saves the image, 3 opens it for a new
 * post, and any other code forwards the message. Each action runs only when
 * AppUtils.canTriggerNow() returns true. Each action reads its message data from the presenter at
 * tap time. When no local file can be used, actions 2 and 3 ask ChatManager2 to download the
 * original image and hand it an ImageOpenAction wrapped in a ReleasableHolder.
 */
package chat.image

import android.content.Intent
import android.view.View

import app.chat.ActionRunner
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.clicks.LazyValueProvider
import app.media.AppUtils

import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity

import conversation.ConversationMapper

import holder.ReleasableHolder

import java.io.File

class ChatImageClickListener(
    private val presenter: ChatImagePresenter,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // The presenter attaches action 0 to the image view itself, so tapping the picture
            // closes the page; nothing happens if the fragment has no activity.
            0 -> {
                if (AppUtils.canTriggerNow()) {
                    presenter.activity?.finish()
                }
            }

            1 -> {
                if (AppUtils.canTriggerNow()) {
                    presenter.activity?.let {
                        val intent = Intent(it, ChatImageGalleryActivity::class.java)
                        // The gallery gets the same chat id and group flag that init stored on the
                        // presenter.
                        intent.putExtra("chatId", presenter.chatId)
                        intent.putExtra("isGroup", presenter.isGroup)
                        it.startActivity(intent)
                    }
                }
            }

            2 -> {
                val imgMsg = presenter.imgMsg ?: return
                if (AppUtils.canTriggerNow()) {
                    // A path counts as local only if it is non-empty, does not start with http and
                    // names an existing file; the large image is tried before the local image
                    // path.
                    if (imgMsg.largeImgUrl.isNotEmpty()
                        && !imgMsg.largeImgUrl.startsWith("http") && File(imgMsg.largeImgUrl).exists()
                    ) {
                        // The large image is stored locally. Save it.
                        presenter.saveImage(imgMsg.largeImgUrl)
                    } else if (imgMsg.localImgPath.isNotEmpty()
                        && !imgMsg.localImgPath.startsWith("http") && File(imgMsg.localImgPath).exists()
                    ) {
                        presenter.saveImage(imgMsg.localImgPath)
                    } else {
                        // We have to download the original image in order to save it
                        val onFailedWeakRef = ActionRunner(24, imgMsg, presenter)
                        // Mode 2 of ImageOpenAction shows the downloaded original and then saves
                        // it, so the save finishes this tap once the download succeeds.
                        val onSuccessWeakRef = ImageOpenAction(presenter, 2)
                        val entity = presenter.chatMsg
                        // Without a chat message no download starts and the tap does nothing.
                        entity?.let {
                            (ChatManagerProvider.getInstance() as ChatManager2).downloadOriginalImage(
                                it,
                                ReleasableHolder(presenter, onSuccessWeakRef, onFailedWeakRef, 2)
                            )
                        }
                    }
                }
            }

            3 -> if (AppUtils.canTriggerNow()) {
                // Local copies are tried in this order: local path, original, large; only the
                // latter two are also checked for an http prefix.
                val imgMsg = presenter.imgMsg ?: return
                // Edit the best local copy of the image.
                // Without one, download the original and use the thumbnail meanwhile.
                val path = if (imgMsg.localImgPath.isNotEmpty()
                    && File(imgMsg.localImgPath).exists()
                ) {
                    imgMsg.localImgPath
                } else if (imgMsg.originImgUrl.isNotEmpty()
                    && !imgMsg.originImgUrl.startsWith("http")
                    && File(imgMsg.originImgUrl).exists()
                ) {
                    imgMsg.originImgUrl
                } else if (imgMsg.largeImgUrl.isNotEmpty()
                    && !imgMsg.largeImgUrl.startsWith("http")
                    && File(imgMsg.largeImgUrl).exists()
                ) {
                    imgMsg.largeImgUrl
                } else {
                    // Mode 1 only swaps the downloaded original into the image view; the post
                    // screen was already opened with the thumbnail path below.
                    val onSuccessWeakRef = ImageOpenAction(presenter, 1)
                    val onFailedWeakRef = LazyValueProvider(26)
                    val entity = presenter.chatMsg
                    entity?.let {
                        (ChatManagerProvider.getInstance() as ChatManager2).downloadOriginalImage(
                            it,
                            ReleasableHolder(presenter, onSuccessWeakRef, onFailedWeakRef, 2)
                        )
                    }
                    // This thumbnail path is what openCreatePost receives when no local copy
                    // exists, for example on a first open before any download.
                    imgMsg.thumbImgUrl
                }
                AppUtils.openCreatePost(presenter.requireContext(), path)
            }

            else -> {
                if (AppUtils.canTriggerNow()) {
                    // Forwarding uses the full message and the chat id held by
                    // PreviewChatImgActivity, not the presenter's chatId.
                    val imgMsg = presenter.chatMsg ?: return
                    ConversationMapper.forwardMessage(
                        presenter.requireContext(),
                        imgMsg,
                        PreviewChatImgActivity.chatId
                    )
                }
            }
        }
    }
}
