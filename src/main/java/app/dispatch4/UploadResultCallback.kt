/*
 * Handles server responses; kind decides what each reply means and how its four slots are cast.
 * Kind 0 takes an upload-info reply and PUTs the item's file to the returned signed URL, with
 * progress and outcome wired to SwitchedCallback and ResponseHandler. Kind 1 fills a
 * topic-creation dialog's title, action button and tip list. Kind 2 routes a result code to one of
 * four actions, and any other kind builds a group-creation result. The second constructor sets
 * kind 1, with the dialog in fourth and the three views in first to third.
 */
package app.dispatch4

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.PendingAction
import app.dynamic.dialog.ActionSupplier
import app.dynamic.dialog.CreateTopicDialog
import app.popup.CallbackAdapter
import app.chat.holder.InvitationTokenAction as ResultAction
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.media.AppUtils
import app.post2.TopicTipAdapter
import com.obrolix.main.bean.CreateTopicTipBean
import com.garrevex.phonelive.http.ImHttpHelper.CreateGroupResult
/* left out: merged Fuel internals (README)
import n5.a_2
import p5.v_2
*/
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method

internal class UploadResultCallback : ImageSelectionHelper {
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: () -> Any?,
        kind: Int,
    ) : super() {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        dialog: CreateTopicDialog,
        titleView: TextView?,
        actionView: TextView,
        listView: RecyclerView,
    ) : super() {
        this.kind = 1
        this.fourth = dialog
        this.first = titleView
        this.second = actionView
        this.third = listView
    }

    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    override fun onFailure() {
        // Kind 0 reports failure through the stored error callback; kind 1 and kinds above 3 do
        // nothing on failure.
        when (kind) {
            0 -> (third as () -> Unit).invoke()
            2 -> (fourth as ActionSupplier).invoke()
            3 -> (fourth as ActionSupplier).invoke()
        }
    }

    /**
     * Kinds 2 and 3 always show the loading dialog; every other kind defers to the base class.
     */
    override fun showLoadingDialog(): Boolean {
        return when (kind) {
            2, 3 -> true
            else -> super.showLoadingDialog()
        }
    }

    override fun onResponse(code: Int, msg: String, info: Array<String>) {
        when (kind) {
            0 -> {
                val onError = third as () -> Unit
                // Both checks guard info[0]; a non-zero code or empty info skips the upload and
                // calls the error callback.
                if (code == 0 && info.size != 0) {
                    val awsInfo = JsonParser.parse(info[0]).getJsonObject("awsInfo")
                    val fileName = awsInfo.getString("aws_file_name")
                    val signUrl = awsInfo.getString("aws_sign_url")!!
                    val item = first as LocalMediaItem
                    val onComplete = fourth as () -> Unit
                    // The success action is given the server's file name, not the local one.
                    val onSuccess = PendingAction(item, fileName, onComplete, 2)
                    val request = FuelManager.instance.request(Method.PUT, signUrl, null)
                    // upload the compressed file when there is one, else the original
                    val file = (item.compressedFile ?: item.originFile)!!
                    // The file goes to signUrl, and signUrl is also the key that SwitchedCallback
                    // passes to the progress callback, so each upload reports under its own key.
                    request.v(file, Charsets.UTF_8)
                        .A(SwitchedCallback(0, second as Function2<*, *, *>, signUrl))
                        .G(ResponseHandler(onSuccess, onError))
                } else {
                    onError()
                }
                Unit
            }
            1 -> {
                if (code == 0 && info.size > 0) {
                    val json = JsonParser.parse(info[0])
                    val title = json.getString("title")
                    (first as TextView?)?.setText(title)
                    val list = JsonParser.parseList(CreateTopicTipBean::class.java, json.getString("list"))
                    // The action view is disabled and dimmed as soon as one tip has a status other
                    // than 1; the adapter is set with the full list either way.
                    val iterator = list.iterator()
                    while (true) {
                        if (!(iterator.hasNext())) {
                            break
                        }
                        if ((iterator.next() as CreateTopicTipBean).getStatus() != 1) {
                            (second as TextView).setClickable(false)
                            second.setFocusable(false)
                            second.setEnabled(false)
                            second.setAlpha(0.5F)
                            break
                        }
                    }
                    val context = (fourth as CreateTopicDialog).context
                    (third as RecyclerView).setAdapter(TopicTipAdapter(context, list))
                }
                Unit
            }
            // Codes 0, 1401 and 1407 each have their own action; every other code runs the fourth
            // slot.
            2 -> when (code) {
                0 -> {
                    (first as ResultAction).invoke()
                    Unit
                }
                1401 -> {
                    (second as ResultAction).invoke()
                    Unit
                }
                1407 -> {
                    (third as ResultAction).invoke()
                    Unit
                }
                else -> {
                    (fourth as ActionSupplier).invoke()
                    Unit
                }
            }
            else -> {
                // On success, the group id from the reply is combined with the stored String and
                // member list into a CreateGroupResult for first; code 1408 shows a resource
                // toast, and other codes toast the server message.
                if (code == 0 && info.size != 0) {
                    val groupId = JsonParser.parse(info[0]).getString("groupId")!!
                    (first as CallbackAdapter).invoke(
                        CreateGroupResult(
                            groupId,
                            this.second as String,
                            this.third as List<com.garrevex.phonelive.http.ImHttpHelper.GroupMemberInfo>,
                        ),
                    )
                    Unit
                } else if (code == 1408) {
                    AppUtils.showToastResource(2131952497)
                } else {
                    AppUtils.showToast(msg)
                }
            }
        }
    }
}
