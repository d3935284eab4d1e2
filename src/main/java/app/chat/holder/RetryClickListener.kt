package app.chat.holder

import android.view.View
import app.media.AppUtils
import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * Tap on the fail icon of a sent voice message (kind 0): the holder's primary callback sends the
 * message again. Rapid repeat taps are dropped.
 */
class RetryClickListener(
    private val kind: Int,
    private val holder: ChatBubbleHolder,
    private val entity: ChatMsgEntity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.canTriggerNow()) {
            holder.onPrimaryClick.invoke(entity)
        }
    }
}
