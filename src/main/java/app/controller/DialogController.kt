package app.controller

import android.view.View
import app.dispatch4.ActionHandler
import app.media.AppUtils
import com.garrevex.phonelive.bean.TranslateLanguage
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The translate button of the short-video post panel ([target], a PostInfoDialogView; kind 6): asks
 * for the post's title and text in the app's language; the answer (a map from each original to its
 * translation) goes to ActionHandler kind 16, which shows it and turns the button into "show
 * original" (MultiClickListener kind 13, which hands the button back to this listener).
 */
class DialogController(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.canTriggerNow()) return
        val view = target as PostInfoDialogView
        val post = view.postBean ?: return
        val texts = listOf(post.title ?: "", post.text ?: "").filter { it.isNotEmpty() }
        if (texts.isEmpty()) return
        V2TIMManager.getMessageManager().translateText(texts, null, TranslateLanguage.current(),
            object : V2TIMValueCallback<HashMap<String, String>> {
                override fun onSuccess(result: HashMap<String, String>?) {
                    ActionHandler(16, view, this@DialogController).invoke(HashMap<String, CharSequence>(result ?: HashMap()))
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }
}
