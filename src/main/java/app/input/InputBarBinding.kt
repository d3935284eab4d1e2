package app.input

import app.callback.TaskCallback
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

/** Result of a blacklist change on the IM server: the task's next step, or its error toast. */
class InputBarBinding(private val task: TaskCallback) : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    override fun onSuccess(t: List<V2TIMFriendOperationResult>) {
        task.runTask()
    }

    override fun onError(code: Int, desc: String?) {
        task.showErrorToast()
    }
}
