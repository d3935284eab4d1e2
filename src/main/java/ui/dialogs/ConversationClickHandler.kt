/*
 * Responds to a tap on a conversation row in SharePostDialog's list, using the owner's message and
 * text, and always dismisses the owner afterwards. Mode 0 opens the forward screen from the
 * owner's activity. Any other mode sends the message to the tapped conversation through DnsLog. A
 * null message, or in mode 0 a null activity, only shows a toast.
 */
package ui.dialogs

import app.media.AppUtils
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity
import im.DnsLog

class ConversationClickHandler(val owner: SharePostDialog, val mode: Int) : (ConversationEntity) -> Unit {

    override fun invoke(entity: ConversationEntity) {
        // Mode 0 never reads the tapped entity; SharePostDialog builds this handler with mode 1.
        when (mode) {
            0 -> {
                val hostActivity = owner.activity
                if (hostActivity != null) {
                    val message = owner.message
                    if (message != null) {
                        ForwardImMsgActivity.forwardMessageWithNickname(hostActivity, message, owner.text)
                    } else {
                        AppUtils.showToastById(2131951992)
                    }
                } else {
                    AppUtils.showToastById(2131951992)
                }
                owner.dismiss()
            }

            else -> {
                val message = owner.message
                if (message != null) {
                    DnsLog.sendForwardedPostMessage(entity, message, owner.text)
                } else {
                    AppUtils.showToastById(2131951992)
                }
                owner.dismiss()
            }
        }
    }
}
