/*
 * Sends a post on the view model's event flow and suspends while subscribers receive it.
 */
package postinfo

import com.obrolix.common.bean.PostInfoBean

suspend fun PostInfoViewModel.emitFirst(postInfo: PostInfoBean) {
    mutableEvents.emit(postInfo)
}
