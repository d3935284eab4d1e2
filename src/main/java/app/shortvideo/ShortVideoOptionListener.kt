/*
 * Acts on an option picked from the dialog shown for the user's own post. The choice is matched by
 * comparing the picked text with localized strings, not by its index. Kind 0 handles both repost
 * and retry-transcode; any other kind handles repost only.
 */
package app.shortvideo

import app.media.LocalizedStrings
import app.api.ApiClient
import app.model.ApiCallback
import textinput.RequestFieldReader
import app.media.ResultListener
import com.obrolix.short_video_player.R
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity

class ShortVideoOptionListener (val activity: ShortVideoPlayActivity, val kind: Int) : ResultListener {
    override fun onResult(which: Int, string: String) {
        when (kind) {
            0 -> {
                if (string == LocalizedStrings.getString(R.string.repost)) {
                    activity.showPostOptions()
                }
                else if (string == LocalizedStrings.getString(R.string.retry_transcode)) {
                    val postBean = activity.adapter.pages[activity.binding.vp.currentItem].postBean
                    val callback = ApiCallback(9)
                    // Retry-transcode sends the current page's post id and a token, read from the
                    // result of adding the uid field, to the retryTranscodePost request.
                    // ApiCallback(9) receives the reply.
                    val request = ApiClient.getInstance().createRequest("Dynamic.DynamicTranscode", "retryTranscodePost")
                    request.params("token", RequestFieldReader.putUid(request, "uid").token)
                    request.params("dynamicid", postBean.id)
                    request.execute(callback)
                }
            }
            else -> {
                if (string == LocalizedStrings.getString(R.string.repost)) {
                    activity.showPostOptions()
                }
            }
        }
    }
}
