/*
 * Base holder for image chat messages. bindContent passes bubble spacing that depends on the
 * message's group position, wires tap handlers on the image and the action button, and resets the
 * image. It then loads the first existing local file among the thumbnail, local, large and
 * original paths. If none exists, it starts a thumbnail download whose handler later reaches back
 * through progressView, coverView and loadThumb. Subclasses supply the concrete views through the
 * abstract getters, and every path goes through loadImage into Glide.
 */
package app.chat.holder

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.adapters.TaggedHandler as DownloadCallback
import app.chat3.ChatManagerProvider
import image.glide.ImageLoader
import app.media.DensityUtils
import app.conversation2.ChatMessageViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lihang.ShadowLayout
import com.obrolix.common.custom.CircleProgress
import com.makeramen.roundedimageview.RoundedImageView
import com.garrevex.phonelive.bean.BgStyle
import com.garrevex.phonelive.bean.ChatMsgEntity
import java.io.File

abstract class ImageMsgViewHolder(binding: ViewBinding, clickAction: (Any?) -> Any?, longClickAction: (Any?) -> Any?, val imageClickAction: (Any?) -> Any?, val buttonClickAction: (Any?) -> Any?) : ChatMessageViewHolder(binding, clickAction, longClickAction) {
    val topMargin = DensityUtils.dipToPxInt(16)
    val unitMargin = DensityUtils.dipToPxInt(4)

    fun loadImage(path: String?) {
        val context = getImageView().context
        val view = getImageView()
        if (context != null) {
            val applicationContext = context.applicationContext
        }
        val imageLoader = ImageLoader.factory
        // Glide.with throws for a destroyed Activity, so the load is abandoned before any request
        // is built.
        if (view.context is Activity && (view.context as Activity).isDestroyed) {
            return
        }
        val requestManager = Glide.with(view.context)
        // Clearing first cancels any request still pending on this recycled view, so an older
        // message's image cannot land after the new one. A null path leaves the view cleared.
        requestManager.clear(view)
        if (path != null) {
            val context2 = view.context
            val request = imageLoader.buildRequest(context2, path, null, null)
            // The request caches in memory and on disk, shows the placeholder resource while
            // loading and the error resource on failure, and decodes as RGB_565, which uses two
            // bytes per pixel instead of four.
            request.load(path).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131231226).error(2131231437).format(DecodeFormat.PREFER_RGB_565).into(view)
        }
    }

    override fun bindContent(entity: ChatMsgEntity) {
        val ext = entity.imgExt()
        // Single and Tail pass identical arguments. Self and other messages mirror the order: for
        // example, a self Head passes unitMargin last, while another user's Head passes it third.
        when (entity.bgStyle) {
            BgStyle.Single -> if (entity.isSelf) {
                getBubbleLayout().i(topMargin, unitMargin, topMargin, topMargin)
            } else {
                getBubbleLayout().i(unitMargin, topMargin, topMargin, topMargin)
            }
            BgStyle.Head -> if (entity.isSelf) {
                getBubbleLayout().i(topMargin, topMargin, topMargin, unitMargin)
            } else {
                getBubbleLayout().i(topMargin, topMargin, unitMargin, topMargin)
            }
            BgStyle.Body -> if (entity.isSelf) {
                getBubbleLayout().i(topMargin, unitMargin, topMargin, unitMargin)
            } else {
                getBubbleLayout().i(unitMargin, topMargin, unitMargin, topMargin)
            }
            BgStyle.Tail -> if (entity.isSelf) {
                getBubbleLayout().i(topMargin, unitMargin, topMargin, topMargin)
            } else {
                getBubbleLayout().i(unitMargin, topMargin, topMargin, topMargin)
            }
        }
        getImageView().setOnClickListener(ChatItemClickListener(entity, this, 0))
        getActionBtn().setOnClickListener(ChatItemClickListener(entity, this, 1))
        getImageView().setImageResource(2131231439)
        // Sources are tried in order and the first hit wins. The thumbnail counts only when
        // originMsg is set, and that branch leaves the progress bar and placeholder as they are,
        // unlike the other branches, which hide both.
        if (entity.originMsg != null && File(ext.thumbImgUrl).exists()) {
            loadImage(ext.thumbImgUrl)
        } else if (ext.localImgPath.length > 0 && !ext.localImgPath.startsWith("http", false) && File(ext.localImgPath).exists()) {
            getProgressBar().visibility = View.GONE
            getImgPlaceholder().visibility = View.GONE
            loadImage(ext.localImgPath)
        } else if (ext.largeImgUrl.length > 0 && !ext.largeImgUrl.startsWith("http", false) && File(ext.largeImgUrl).exists()) {
            getProgressBar().visibility = View.GONE
            getImgPlaceholder().visibility = View.GONE
            loadImage(ext.largeImgUrl)
        } else if (ext.originImgUrl.length > 0 && !ext.originImgUrl.startsWith("http", false) && File(ext.originImgUrl).exists()) {
            getProgressBar().visibility = View.GONE
            getImgPlaceholder().visibility = View.GONE
            loadImage(ext.originImgUrl)
        } else {
            val chatManager = ChatManagerProvider.get()
            val callback = DownloadCallback(8, this, entity, false)
            chatManager.downloadThumbnail(entity, callback)
        }
    }

    abstract fun getActionBtn(): AppCompatImageView
    abstract fun getBubbleLayout(): ShadowLayout
    abstract fun getImageView(): RoundedImageView
    abstract fun getImgPlaceholder(): View
    abstract fun getProgressBar(): CircleProgress

    // Names the download callback (app.adapters.TaggedHandler kind 8) uses.
    fun progressView(): CircleProgress = getProgressBar()

    fun coverView(): View = getImgPlaceholder()

    fun loadThumb(path: String?) = loadImage(path)
}
