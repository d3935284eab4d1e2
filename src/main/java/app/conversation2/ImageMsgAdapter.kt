/*
 * Binds picture messages into rows with one rounded image and prefers a local file over a
 * download. When no usable local copy exists, it asks ChatManager2 to download the original image
 * with a callback built from this message and holder, and meanwhile shows the thumbnail URL. Taps
 * on the picture go through a MultiClickListener built with this adapter and the message.
 */
package app.conversation2

import android.net.Uri
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TaggedHandler
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.clicks.LazyValueProvider
import app.common.ClipboardHolder
import app.model.EntityAction
import app.popup.CallbackAdapter
import app.popup.MultiClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ImgMsgExt
import image.glide.ImageLoader
import java.io.File
import recycler.PostAdapter
import items.ItemBinding
import views.ViewBinder

class ImageMsgAdapter(clipboardHolder:ClipboardHolder,val category:CallbackAdapter):PostAdapter(clipboardHolder) {

    /** Opens the preview of a tapped picture (= [category]). */
    val clickListener: CallbackAdapter get() = category

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        // Each item here is expected to be a ChatMsgEntity carrying image extras.
        val msg=  this.items?.get(i) as ChatMsgEntity
        val viewHolder = holder as ConstraintViewHolder
        val imgMsg:ImgMsgExt = msg.imgExt()
        var imgPath = ""
        // 图片, 优先加载本地图片
        // 当超大图URL不为空且不为http开头时, 可能为本地图片路径
        if (imgMsg.localImgPath.isNotEmpty() && File(imgMsg.localImgPath).exists()) {
            imgPath = imgMsg.localImgPath
        } else if (imgMsg.originImgUrl.isNotEmpty() && !imgMsg.originImgUrl.startsWith("http") && File(imgMsg.originImgUrl).exists()) {
            // 原始图URL不为http, 可能为大小图路径
            imgPath = imgMsg.originImgUrl
        } else if (imgMsg.largeImgUrl.isNotEmpty() && !imgMsg.largeImgUrl.startsWith("http") && File(imgMsg.largeImgUrl).exists()) {
            // 大图URL不为http, 可能为大小图路径
            imgPath = imgMsg.largeImgUrl
        } else {
            // 下载图片, 先显示缩略图
            val action=EntityAction(17)
            val downloadCallback=ItemBinding(action,msg,LazyValueProvider(28),viewHolder,7);
            (ChatManagerProvider.getInstance() as ChatManager2).downloadOriginalImage(msg,downloadCallback)
            imgPath = imgMsg.thumbImgUrl
        }
        val imageView= viewHolder.binding.secondary as RoundedImageView
        // imgPath is either a local path or the thumbnail URL: an existing file is loaded by file
        // Uri, and anything else is handed over as a parsed Uri.
        val file = File(imgPath)
        ImageLoader.loadUri(
            (viewHolder.binding.primary as ConstraintLayout).context,
            if (file.exists()) Uri.fromFile(file) else Uri.parse(
                imgPath
            ), imageView)
        // The listener is created per bind so it carries the message now shown in this row.
        imageView.setOnClickListener(
            MultiClickListener(18,this,msg))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A missing image view stops holder creation with a NullPointerException naming that
        // view's resource.
        val msgView=this.inflater.inflate(2131558604, parent, false)
        val msgImgView=ViewBinder.findChildView(msgView, 2131362988) as RoundedImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(msgView.resources.getResourceName(2131362988))
            )
    return ConstraintViewHolder(TaggedHandler(
        22,


    msgView as ConstraintLayout,
    msgImgView,
    false))
    }

}
