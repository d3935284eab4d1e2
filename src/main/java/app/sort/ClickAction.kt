package app.sort

import app.callback.SearchUserCallback
import app.media.Callback
import com.bumptech.glide.Glide
import com.obrolix.main.activity.SettingActivity
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.media.LocalizedStrings
import com.garrevex.phonelive.bean.PromptType
import com.garrevex.phonelive.bean.StringPromptMsgExt
import com.obrolix.common.bean.UserBean
import com.obrolix.main.R

/**
 * Answers of dialogs and requests, one [kind] per caller.
 * 24: the author of a post row was followed and follows back: the mutual-following prompt is sent.
 * 18: SettingActivity's "clear cache" dialog was confirmed: the image cache is emptied off the main
 * thread, then the cache row shows the new size.
 * 29: a topic of an ActiveTopicAdapter was tapped: the topic list screen (target) opens it.
 */
class ClickAction(val kind: Int, val target: Any?) : Callback, SearchUserCallback {
    override fun onItemClick(obj: Any?) {
        when (kind) {
            29 -> (target as SearchUserCallback).onItemClick(obj)
        }
    }

    override fun onDone() {
        when (kind) {
            18 -> {
                val activity = target as SettingActivity
                val context = activity.applicationContext
                Glide.get(context).clearMemory()
                Thread {
                    Glide.get(context).clearDiskCache()
                    activity.runOnUiThread {
                        val adapter = activity.settingsAdapter ?: return@runOnUiThread
                        adapter.subtitle = SettingActivity.getImageCacheSize()
                        adapter.notifyDataSetChanged()
                    }
                }.start()
            }
            24 -> {
                // The post author now follows back: both get the mutual-following prompt.
                val user = target as UserBean
                (ChatManagerProvider.get() as ChatManager2).sendPromptToUser(
                    user.id,
                    StringPromptMsgExt(PromptType.MutualFollowing.name, LocalizedStrings.getString(R.string.action_mutual_following)),
                )
            }
            else -> {}
        }
    }
}
