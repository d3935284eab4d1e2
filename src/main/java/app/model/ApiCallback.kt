/*
 * Handles server replies for several request kinds, selected by the integer requestType given at
 * construction, and sets the retry, success, failure and cancel behaviour for each kind. Type 0 is
 * the post-publishing request built in DebugConfig.publishActive. On success it notifies
 * ConversationCallback and passes the new post id to DebugConfig.publishService. On failure or
 * cancel it clears DebugConfig.publishing, and only a failure also retries through that service.
 * Types 2, 6 and 9 parse a single post and broadcast its status over EventBus, while several other
 * types only toast the message when the result code is non-zero.
 */
package app.model

import app.R

import app.api.ImageSelectionHelper
import app.event.PostStatusChangeEvent
import app.json.JsonParser
import app.media.AppUtils
import app.util.ListUtils
import com.obrolix.common.bean.PostInfoBean
import org.greenrobot.eventbus.EventBus

internal class ApiCallback(private val requestType: Int) : ImageSelectionHelper() {
    /**
     * Types 2, 6 and 9 always report as retryable; every other type takes the answer from
     * ImageSelectionHelper.
     */
    override fun isRetryable(): Boolean {
        return when (requestType) {
            2 -> true
            6 -> true
            9 -> true
            else -> super.isRetryable()
        }
    }

    /**
     * In every branch that checks it, a resultCode of 0 counts as success; msg is the text that
     * gets toasted, and data carries the payload strings.
     */
    override fun onResponse(resultCode: Int, msg: String, data: Array<String>) {
        when (requestType) {
            0 -> {
                if (resultCode == 0) {
                    ConversationCallback.notifyPublished(true)
                    // Errors from parsing or from the service are swallowed, so a malformed
                    // payload still leaves the success notification and the toast in place.
                    try {
                        // contentToString wraps the elements in brackets and joins them with ", ",
                        // so data ["{...}"] becomes "[{...}]"; each element must therefore be a
                        // JSON object for the array parse to succeed, and the first bean supplies
                        // the id.
                        val dataJson = JsonParser.parseArray(
                            PostInfoBean::class.java,
                            data.contentToString()
                        )
                        val bean = ListUtils.first(dataJson) as PostInfoBean
                        val bgFragment = DebugConfig.publishService
                        bgFragment?.showPublishSuccess(bean.id)
                    } catch (e: Exception) {
                    }
                } else {
                    // A non-zero code goes through the same path as a transport failure, so it
                    // also clears the publishing flag and triggers retryPost.
                    onFailure()
                }
                // Shown after success and failure alike.
                AppUtils.showToast(msg)
            }

            1 -> {
                if (resultCode != 0) {
                    AppUtils.showToast(msg)
                }
            }

            2 -> {
                // An empty data array on a successful code is reported like a failure, because
                // there is no post to read.
                if (resultCode == 0 && data.size > 0) {
                    val bean = JsonParser.parseObject(
                        PostInfoBean::class.java,
                        data[0]
                    ) as PostInfoBean
                    // Subscribers receive the post's new status together with its id.
                    EventBus.getDefault().post(PostStatusChangeEvent(bean.status, bean.id))
                } else {
                    AppUtils.showToastById(R.string.str_http_failure)
                }
            }

            // Request types 3 and 4 take no action on the response.
            3 -> {}
            4 -> {}
            5 -> {
                if (resultCode != 0) {
                    AppUtils.showToast(msg)
                }
            }

            6 -> {
                if (resultCode == 0 && data.size > 0) {
                    val bean = JsonParser.parseObject(
                        PostInfoBean::class.java,
                        data[0]
                    ) as PostInfoBean
                    EventBus.getDefault().post(PostStatusChangeEvent(bean.status, bean.id))
                } else {
                    AppUtils.showToastById(R.string.str_http_failure)
                }
            }

            7 -> {
                if (resultCode != 0) {
                    AppUtils.showToast(msg)
                }
            }

            8 -> {
                if (resultCode != 0) {
                    AppUtils.showToast(msg)
                }
            }

            9 -> {
                // Same handling as types 2 and 6; size != 0 is the same check as size > 0.
                if (resultCode == 0 && data.size != 0) {
                    val bean = JsonParser.parseObject(
                        PostInfoBean::class.java,
                        data[0]
                    ) as PostInfoBean
                    EventBus.getDefault().post(PostStatusChangeEvent(bean.status, bean.id))
                } else {
                    AppUtils.showToastById(R.string.str_http_failure)
                }
            }

            10 -> {}
            11 -> {}
            12 -> {
                if (resultCode != 0) {
                    AppUtils.showToast(msg)
                }
            }

            13 -> {
                if (resultCode != 0) {
                    AppUtils.showToast(msg)
                }
            }

            14 -> {}
            15 -> {}
            else -> if (resultCode != 0) {
                AppUtils.showToast(msg)
            }
        }
    }

    /**
     * Types not listed here do nothing on failure.
     */
    override fun onFailure() {
        when (requestType) {
            0 -> {
                // Clears the flag that DebugConfig.publishTask set, then asks the background
                // fragment to retry; a null service or an exception thrown by it is ignored.
                DebugConfig.publishing = false
                try {
                    val bgFragment = DebugConfig.publishService
                    bgFragment?.retryPost()
                } catch (e: Exception) {
                }
            }

            2 -> AppUtils.showToastById(R.string.str_http_failure)
            6 -> AppUtils.showToastById(R.string.str_http_failure)
            9 -> AppUtils.showToastById(R.string.str_http_failure)
        }
    }

    /**
     * A cancelled publish only clears the flag, without the retry that onFailure performs.
     */
    override fun onCancel() {
        when (requestType) {
            0 -> DebugConfig.publishing = false
            else -> super.onCancel()
        }
    }

    private fun logInfo(resultCode: Int, msg: String, data: Array<String>) {

    }

    private fun logPrivate(resultCode: Int, msg: String, data: Array<String>) {

    }
}
