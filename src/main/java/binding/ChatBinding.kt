package binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.ListenerAdapter
import layouts.InputBarBinding

/**
 * Binding of the friend picker screen (layout_chat_binding_provider), built positionally by
 * app.chat2.ChatBindingProvider kind 0: back button, confirm button and icon, the empty-state bar
 * (inputBar), search input and box, the list, the list bar (topBar) and the selected-count text.
 */
class ChatBinding(
    private val rootView: FrameLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val confirmButton: AppCompatTextView,
    @JvmField val confirmIcon: AppCompatImageView,
    @JvmField val inputBar: InputBarBinding,
    @JvmField val searchInput: EmojiEditText,
    @JvmField val searchBox: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val topBar: ListenerAdapter,
    @JvmField val selectedCountText: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    /** The empty-state bar, shown when there is nothing to pick. */
    val emptyLayout: InputBarBinding get() = inputBar

    /** The bar above the list. */
    val listLayout: InputBarBinding get() = InputBarBinding(topBar.target as ConstraintLayout)

    /** The selected-count text (the subclasses' name). */
    val countText: AppCompatTextView get() = selectedCountText

    /** The search input (EditorActionListener's name). */
    @JvmField val inputEdit: EmojiEditText = searchInput

    /** The confirm icon beside the button, dimmed with it. */
    val footer: AppCompatImageView get() = confirmIcon

    /* The names the selection counters of the picker screens (CallbackAdapter 24/27) use. */
    val submitButton: AppCompatTextView get() = confirmButton
    val cancelButton: AppCompatImageView get() = confirmIcon
    val titleText: AppCompatTextView get() = selectedCountText
}
