package databinding

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of the chat action panel's button row (layout 2131558760, built by
 * SwitchingProvider kind 1): sound, sparkle and music upload buttons.
 */
class ChatActionButtonsBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val soundButton: LinearLayoutCompat,
    @JvmField val sparkleButton: LinearLayoutCompat,
    @JvmField val musicUploadButton: LinearLayoutCompat,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
