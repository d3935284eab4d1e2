package items

import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.chat3.ImageDownloadCallback
import app.chat3.RetryAction
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity

/**
 * Collects a group's member pages ([kind] 12: the remove-members picker). Each page is kept and
 * the next one asked for until the cursor is 0; then [onLoaded] gets the whole member list.
 * [onDone] runs at the end, also when the load failed or the group is gone.
 * Kind 20 holds the views of a group member row ([first] root, [second] avatar, [third] owner
 * badge, [fourth] name). Kind 7 follows the original-image download of a chat picture: on success
 * [onLoaded] gets the message's image data, on failure or expiry [onDone] runs.
 */
class ItemBinding private constructor(
    private val onLoaded: (Any?) -> Any?,
    private val host: Any?,
    private val conversation: ConversationEntity?,
    private val onDone: () -> Any?,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") tag: Unit
) : RetryAction, ImageDownloadCallback {

    constructor(onLoaded: (Any?) -> Any?, host: Any?, conversation: ConversationEntity, onDone: () -> Any?, kind: Int) :
        this(onLoaded, host, conversation, onDone, kind, Unit)

    constructor(onLoaded: (Any?) -> Any?, msg: ChatMsgEntity, onDone: () -> Any?, holder: RecyclerView.ViewHolder, kind: Int) :
        this(onLoaded, holder, null, onDone, kind, Unit) {
        this.msg = msg
    }

    constructor(root: View, second: View, third: View, fourth: View, kind: Int) :
        this({ it }, null, null, { null }, kind, Unit) {
        first = root
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    private var msg: ChatMsgEntity? = null
    var first: View? = null
    var second: View? = null
    var third: View? = null
    var fourth: View? = null

    override fun onLoading(msg: ChatMsgEntity) {}

    override fun onProgress(msg: ChatMsgEntity, progress: Int) {}

    override fun onSuccess(msg: ChatMsgEntity) {
        onLoaded(msg.imgExt())
    }

    override fun onFailed(msg: ChatMsgEntity) {
        onDone()
    }

    override fun onExpired() {
        onDone()
    }

    private val members = ArrayList<GroupMemberInfoEntity>()

    override fun onGroupNotExist() {
        onDone()
    }

    override fun onLeftGroup() {
        onDone()
    }

    override fun onMembersLoaded(members: List<GroupMemberInfoEntity>, nextCursor: Long) {
        this.members.addAll(members)
        if (nextCursor != 0L) {
            (ChatManagerProvider.getInstance() as ChatManager2).loadGroupMembers(conversation!!.deepCopy(), nextCursor, this)
        } else {
            onLoaded(ArrayList(this.members))
            onDone()
        }
    }

    override fun onMembersFailed(code: Int, desc: String) {
        onDone()
    }
}
