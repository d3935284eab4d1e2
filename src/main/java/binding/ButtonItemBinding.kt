package binding

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.DialogFragment
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationActionCallback
import app.choosevideo.AbsActivity
import com.garrevex.phonelive.bean.ConversationEntity
import callback.Callback
import callback.VoidCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * The Glide settings shared by ImageLoader's loads: common request options and a request that
 * reports when its image is ready or failed.
 */
class ButtonItemBinding() : ConversationActionCallback {
    private var kind = -1
    private var conversation: ConversationEntity? = null
    private var host: Any? = null
    private var dialog: Any? = null

    /**
     * Kind 20: the answer of clearing a chat's history from the user info screen ([host], an
     * AbsActivity showing a loading state, and the confirm [dialog]). Success closes both and
     * tells the open chat screens; a failure only drops the loading state.
     */
    constructor(conversation: ConversationEntity, host: Any?, dialog: Any?, kind: Int) : this() {
        this.kind = kind
        this.conversation = conversation
        this.host = host
        this.dialog = dialog
    }

    override fun leaveGroup() {
        when (kind) {
            20 -> {
                (host as AbsActivity).hideLoading()
                (dialog as DialogFragment).dismiss()
                val id = conversation!!.id
                for (screen in (ChatManagerProvider.getInstance() as ChatManager).historyCallbacks) {
                    screen.onHistoryCleared(id)
                }
            }
        }
    }

    override fun onAbort() {
        when (kind) {
            20 -> (host as AbsActivity).hideLoading()
        }
    }

    /** Keeps both the downloaded data and the decoded image on disk. */
    val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    /** The disk cache setting of [options]. */
    val diskStrategy: DiskCacheStrategy get() = options.diskCacheStrategy

    /**
     * A drawable request for [url]; [ready] gets the drawable once shown, [failed] runs when it
     * could not be loaded. Either may be null.
     */
    fun buildRequest(context: Context, url: String, ready: Callback?, failed: VoidCallback?): RequestBuilder<Drawable> {
        val request = Glide.with(context).asDrawable().load(url)
        if (ready == null && failed == null) return request
        return request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                failed?.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                ready?.invoke(resource)
                return false
            }
        })
    }
}
