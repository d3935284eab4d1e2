/*
 * Sends a post on the view model's signal flow and suspends while subscribers receive it.
 */
package postinfo

import com.obrolix.common.bean.PostInfoBean

suspend fun PostInfoViewModel.emitSecond(postInfo: PostInfoBean) {
    mutableSignals.emit(postInfo)
}
