/*
 * Drives the post editor's title-generation button or hands a list of posts to an ActionHandler,
 * depending on which constructor built it. The constructor fixes kind, and kind decides how target
 * is cast back and which branch of onResponse and onFailure runs. For the CreatePostActivity
 * target, a success reply is read as JSON and its title is put on the button, while a non-zero
 * code is routed to onFailure, which stops the animation and restores the button's initial look.
 * For the ActionHandler target, each info string becomes a PostBean and an error code is shown as
 * a toast.
 */
package app.ui.listeners

import app.api.ImageSelectionHelper
import app.dispatch4.ActionHandler
import app.json.JsonParser
import app.media.AppUtils
import app.media.LocalizedStrings
import app.post.PostBean
import app.postfeed.PostAdapter
import serialization.getGson
import com.obrolix.main.activity.CreatePostActivity

class PostEditCallback : ImageSelectionHelper {

    /**
     * Returned unchanged by showLoadingDialog whatever the kind.
     */
    val enabling: Boolean
    /**
     * Typed Any so one field can hold either target; the casts in onResponse and onFailure rely on
     * kind matching the constructor that set it.
     */
    val target: Any
    /**
     * 0 comes from the CreatePostActivity constructor and 1 from the ActionHandler one; onResponse
     * sends every non-zero value down the handler path.
     */
    val kind: Int

    constructor(target: CreatePostActivity, enabling: Boolean) {
        kind = 0
        this.target = target
        this.enabling = enabling
    }

    constructor(enabling: Boolean, target: ActionHandler) {
        kind = 1
        this.target = target
        this.enabling = enabling
    }

    override fun onResponse(code: Int, msg: String?, info: Array<out String?>?) {
        when (kind) {
            0 -> {
                if (code == 0) {
                    // A success reply with a null or empty info array changes nothing: the
                    // animator keeps running and the listeners stay as they were.
                    if (info != null && info.size > 0) {
                        (target as CreatePostActivity).run {
                            // 停止动画
                            titleAnimator?.cancel()
                            // Nulling the field after cancel means a later titleAnimator?.cancel()
                            // does nothing.
                            titleAnimator = null

                            val responseData = info[0]
                            val json = JsonParser.parse(responseData)
                            // Only the "title" key of the parsed object is used.
                            val title = json.getString("title")
                            generateTitleButton.text = title
                            // Each colour change redraws the button.
                            generateTitleButton.setSolid(862412031)

                            generateTitleButton.setStrokeColor(6774015)


                            generateTitleButton.setTextColor(-10003201)

                            // On success, the view gets imageOptionListener and the button gets
                            // draftOptionListener, whereas onFailure clears the button's listener.
                            generateTitleView.setOnClickListener(imageOptionListener)
                            generateTitleButton.setOnClickListener(draftOptionListener)
                        }
                    }
                } else {
                    // Every non-zero code gets the same reset as a failed request.
                    onFailure()
                }
            }
            else -> {
                if (code == 0) {
                    // Success with no items returns early, so the handler is never invoked with an
                    // empty list.
                    if (info == null || info.isEmpty()) {
                        return
                    }
                    // Sized to info.size because exactly one PostBean is added per string, in the
                    // array's order.
                    val posts = ArrayList<PostBean>(info.size)
                    for (item in info) {
                        // A fresh PostAdapter supplies the Type for Gson, and the result is cast
                        // to PostBean.
                        val bean = getGson()
                            .fromJson<Any>(item, PostAdapter().type) as PostBean
                        posts.add(bean)
                    }
                    (target as ActionHandler).invoke(posts)
                } else {
                    AppUtils.showToast(msg)
                }
            }
        }
    }

    override fun showLoadingDialog(): Boolean {
        return when (kind) {
            0 -> enabling
            else -> enabling
        }
    }

    /**
     * Only kind 0 reacts; for the ActionHandler kind this method does nothing.
     */
    override fun onFailure() {
        when (kind) {
            0 -> {
                (target as CreatePostActivity).run {
                    // 停止动画
                    titleAnimator?.cancel()
                    titleAnimator = null

                    // 恢复初始状态
                    generateTitleButton.setOnClickListener(null)
                    generateTitleButton.text = LocalizedStrings.getString(2131951835)
                    generateTitleButton.setSolid(864324758)

                    generateTitleButton.setStrokeColor(8686742)
                    generateTitleButton.setTextColor(-8090474)

                    generateStatusText.text = LocalizedStrings.getString(2131951841)

                    // The view keeps imageOptionListener, as on the success path, while the
                    // button's listener stays cleared.
                    generateTitleView.setOnClickListener(imageOptionListener)
                }
            }
        }
    }
}
