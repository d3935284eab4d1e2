/*
 * Holds the chat input bar's views, which are passed in by the caller rather than looked up here,
 * so any builder must supply them in this constructor order.
 */
package chatbinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.view.ChatTextEditText

/** View binding of the chat input bar, as ViewBindingFactory kind 0 builds it. */
class ChatActionBinding(
    private val rootView: FrameLayout,
    @JvmField val btnEmoji: AppCompatImageView,
    @JvmField val btnMore: AppCompatImageView,
    @JvmField val btnSend: AppCompatImageView,
    @JvmField val btnVoice: AppCompatImageView,
    @JvmField val etActionInput: ChatTextEditText,
    @JvmField val layoutInput: LinearLayoutCompat,
    @JvmField val ivVoiceIcon: AppCompatImageView,
    @JvmField val layoutSend: LinearLayoutCompat,
    @JvmField val layoutVoiceRecord: FrameLayout,
    @JvmField val btnRecord: FrameLayout,
    @JvmField val recordTime: AppCompatTextView,
    @JvmField val tvRecordTime: AppCompatTextView
) : ViewBinding {
    /**
     * Returns the FrameLayout root itself, narrowing ViewBinding's View return type so callers can
     * use it as a FrameLayout without a cast.
     */
    override fun getRoot(): FrameLayout = rootView
}
