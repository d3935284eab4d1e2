package app.message

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.bean.ChatMsgEntity
import image.glide.ImageLoader

/**
 * A message row drawn as a bubble: the avatar, the sender name and the time are bound here, the
 * content by the subclass ([bind] calls [onBindContent] through the subclass override). The bubble
 * views ([targetViews]) get a background of [bubbleColor] with [bubbleCorners].
 */
abstract class BubbleMessageViewHolder(
    @JvmField val binding: ViewBinding,
    @JvmField val onItemClick: MessageAction,
    @JvmField val onItemLongClick: MessageAction
) : RecyclerView.ViewHolder(binding.root) {
    abstract val avatarView: ImageView

    /** The sender's name (tapping it acts on the sender). */
    abstract val actionItemClick: TextView

    abstract val groupInfoView: View

    abstract val targetViews: Array<View>

    abstract val groupOwnerView: View

    abstract val timeView: TextView

    abstract val tagView: View

    abstract fun bubbleCorners(): BubbleCorners

    abstract fun bubbleColor(): Int

    open fun isVoice(): Boolean = false

    /** Binds the shared parts of the row; subclasses bind their content and call no super. */
    open fun bind(entity: ChatMsgEntity) {
        ImageLoader.loadUrlDeferred(binding.root.context, entity.avatar, avatarView)
        avatarView.setOnClickListener { onItemClick(entity) }
        actionItemClick.text = entity.senderNickname
        groupInfoView.visibility = if (entity.groupId.isEmpty()) View.GONE else View.VISIBLE
        timeView.text = entity.showTimeStr
        applyBackground()
    }

    /** Repaints the bubble once its text is laid out (app.dispatch5.TaskRunnable kinds 18/19). */
    fun refreshLayout() = applyBackground()

    /** Paints every bubble view with the bubble colour and corners. */
    fun applyBackground() {
        targetViews.forEach {
            it.background = GradientDrawable().apply {
                setColor(bubbleColor())
                cornerRadii = bubbleCorners().toCornerRadii()
            }
        }
    }
}
