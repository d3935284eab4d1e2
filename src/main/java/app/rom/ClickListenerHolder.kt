package app.rom

import android.view.View
import app.dispatch4.ActionHandler
import app.popup.MultiClickListener
import com.garrevex.phonelive.bean.TranslateLanguage
import com.obrolix.common.bean.PostInfoBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The translate button of a post row ([viewHolder]): a tap while the post shows its original text
 * asks for the title and text in the app's language; the answer (a map from each original to its
 * translation) goes to ActionHandler kind 13, which shows it and turns the button into "show
 * original" (MultiClickListener kind 7, which hands the button back to this listener).
 */
class ClickListenerHolder(val viewHolder: Any, val post: PostInfoBean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (post.isShowTranslate) {
            MultiClickListener(7, this, post).onClick(v)
            return
        }
        val texts = listOf(post.title ?: "", post.text ?: "").filter { it.isNotEmpty() }
        if (texts.isEmpty()) return
        V2TIMManager.getMessageManager().translateText(texts, null, TranslateLanguage.current(),
            object : V2TIMValueCallback<HashMap<String, String>> {
                override fun onSuccess(result: HashMap<String, String>?) {
                    ActionHandler(13, this@ClickListenerHolder, post).invoke(HashMap<String, CharSequence>(result ?: HashMap()))
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }
}
