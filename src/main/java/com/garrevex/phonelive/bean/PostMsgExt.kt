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
    /** A post payload under the name the share sheet passes it by. */
    constructor(postInfoBean: PostInfoBean) : this(postInfo = postInfoBean)

    companion object
}
