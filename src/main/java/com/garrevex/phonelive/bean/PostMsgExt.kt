package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import com.obrolix.common.bean.PostInfoBean

/**
 * The type defaults to "Post" and tags this payload apart from the other extensions.
 */
@Keep
data class PostMsgExt(
    val type: String = "Post",
    val postInfo: PostInfoBean,
) : MsgExtData {
    companion object
}
