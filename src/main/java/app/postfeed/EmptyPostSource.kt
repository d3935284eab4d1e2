/*
 * Provides a post source that never loads anything. loadPosts answers at once, on the calling
 * thread, with an empty list, and the inherited loadLocal gives the same empty answer.
 */
package app.postfeed

import app.chat.ActionRunner
import app.ui.listeners.DispatchFunction
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.short_video_player.entity.PostBeanWrap

/**
 * 不加载post数据
 */
class EmptyPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    override fun loadPosts(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        loadFilter: ActionRunner
    ) {
        callback.invoke(emptyList<Any>())
    }
}
