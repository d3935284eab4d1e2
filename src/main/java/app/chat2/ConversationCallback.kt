package app.chat2

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Answer of a chat text translation (kind 0): the message shows the translation of its text and
 * its row is redrawn; a failed or empty answer leaves it as it was.
 */
class ConversationCallback(val activity: BaseChatActivity, val msg: ChatMsgEntity, val kind: Int) :
    V2TIMValueCallback<HashMap<String, String>> {
    override fun onSuccess(result: HashMap<String, String>?) {
        val text = msg.textExt()
        val translated = result?.get(text.text)
        if (!translated.isNullOrEmpty()) {
            text.showTranslateText(translated)
            activity.adapter.update(msg)
        }
    }

    override fun onError(code: Int, desc: String?) {}
}
