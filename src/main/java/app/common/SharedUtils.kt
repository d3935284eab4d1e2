package app.common

import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.short_video_player.entity.PostBeanWrap

/** Small helpers shared by the post screens. */
object SharedUtils {
    /** Wraps [bean] for the video pages, opened from [from]; [msgId] names its chat message ("" outside chats). */
    @JvmStatic
    fun toPostBeanWrap(bean: PostInfoBean, msgId: String, from: PostPreDataType): PostBeanWrap =
        PostBeanWrap(from = from, postBean = bean, msgId = msgId)
}
