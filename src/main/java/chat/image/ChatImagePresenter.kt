/*
 * Shows one chat message image full screen and wires the buttons that save, edit or forward it.
 * onBindingCreated shows the thumbnail, and the first onResume then picks the best local copy or
 * starts a download of the original. The save, edit and forward buttons keep a placeholder
 * listener until a local copy is found or the download's success handler calls initActionClicks,
 * which swaps in ChatImageClickListener instances. The presenter's public fields are the shared
 * state read by those listeners, ImageOpenAction and ScaleVisibilityListener.
 */
package chat.image

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.clicks.LazyValueProvider
import app.dialogs.SwitchSupplier
import com.github.piasy.biv.view.ImageViewFactory
import app.media.saveImage
import app.ui.listeners.GlobalClickListener

import fragmentbase.BaseBindingFragment

import com.filippudak.ProgressPieView.ProgressPieView
import com.github.piasy.biv.view.BigImageView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ImgMsgExt

import databinding.ChatImageBinding

import holder.ReleasableHolder

import java.io.File
import java.util.Locale

import androidx.viewbinding.ViewBinding

import views.ViewBinder

/**
 * Fragment showing the image of a chat message together with its actions
 */
class ChatImagePresenter : BaseBindingFragment<ChatImageBinding>() {

    /**
     * The chat message whose original image is downloaded on demand
     */
    var chatMsg: ChatMsgEntity? = null

    /**
     * The image data of the shown message
     */
    var imgMsg: ImgMsgExt? = null

    /**
     * Passed to the gallery screen by the bar's click listener.
     */
    var isGroup: Boolean = false

    /**
     * When set, the image is loaded on the next resume (set from the start, so the first resume
     * loads the page's best copy and enables the actions)
     */
    var needsReload2: Boolean = true
    /**
     * Chat id passed to the gallery; empty until init runs.
     */
    var chatId: String = ""

    /** Sets the message the page shows (its image data too), the chat id and the group flag. */
    fun init(msg: ChatMsgEntity, chatId: String, isGroup: Boolean) {
        this.chatMsg = msg
        // imgMsg holds the paths the page chooses among: local, original, large and thumbnail.
        this.imgMsg = msg.imgExt()
        this.chatId = chatId
        this.isGroup = isGroup
    }

    override fun onDestroyView() {
        // cancel is called before super.onDestroyView, while binding.img is still reachable.
        binding.img.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // needsReload2 starts true, so this runs on the first resume; it is cleared afterwards
        // even when imgMsg is null, so later resumes keep the current image.
        if (needsReload2) {
            imgMsg?.let {
                val localImgPath: String
                // Any local copy that can be used enables the edit button at full opacity and
                // replaces the placeholder clicks with the real actions.
                if (it.localImgPath.isNotEmpty() && File(it.localImgPath).exists()) {
                    binding.btnEdit.setEnabled(true)
                    binding.btnEdit.setAlpha(1.0f)
                    initActionClicks()
                    localImgPath = it.localImgPath
                } else if (it.originImgUrl.isNotEmpty()
                    && !it.originImgUrl.startsWith("http")
                    && File(it.originImgUrl).exists()
                ) {
                    // Next try the original file we downloaded.
                    binding.btnEdit.setEnabled(true)
                    binding.btnEdit.setAlpha(1.0f)
                    initActionClicks()
                    localImgPath = it.originImgUrl
                } else if (it.largeImgUrl.isNotEmpty()
                    && !it.largeImgUrl.startsWith("http")
                    && File(it.largeImgUrl).exists()
                ) {
                    // Next try the large image file
                    binding.btnEdit.setEnabled(true)
                    binding.btnEdit.setAlpha(1.0f)
                    initActionClicks()
                    localImgPath = it.largeImgUrl
                } else {
                    // No local copy: download the original image and show the thumb image meanwhile
                    val onSuccessWeakRef = ImageOpenAction(this, 0)
                    val onFailedWeakRef = LazyValueProvider(26)
                    chatMsg?.let { entity: ChatMsgEntity ->
                        (ChatManagerProvider.getInstance() as ChatManager2).downloadOriginalImage(
                            entity,
                            ReleasableHolder(this, onSuccessWeakRef, onFailedWeakRef, 2)
                        )
                    }
                    // The thumbnail stands in until the download finishes; if chatMsg is null no
                    // download starts and the thumbnail stays.
                    localImgPath = it.thumbImgUrl
                }
                // If the local file exists, open it, else treat the path as a URI
                val localFile = File(localImgPath)
                val imageView = binding.img
                // A path naming an existing file is shown through a file URI; anything else, such
                // as a remote address, is parsed as a URI as it stands.
                if (localFile.exists()) {
                    imageView.showImage(Uri.fromFile(localFile))
                } else {
                    imageView.showImage(Uri.parse(localImgPath))
                }
            }
            needsReload2 = false
        }
    }

    /**
     * Looks up each required view in turn and sets id before each lookup, so the exception names
     * the first missing view; e.g. if btn_edit is absent, id is R.id.btn_edit when the chain
     * stops.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ChatImageBinding {
        val rootView = layoutInflater.inflate(R.layout.chat_image, null, false)
        var id = R.id.bar
        val bar = ViewBinder.findChildViewById(rootView, R.id.bar) as AppCompatImageView?
        if (bar != null) {
            id = R.id.btn_action
            val btnAction = ViewBinder.findChildViewById(rootView, R.id.btn_action) as AppCompatImageView?
            if (btnAction != null) {
                id = R.id.btn_edit
                val btnEdit = ViewBinder.findChildViewById(rootView, R.id.btn_edit) as AppCompatImageView?
                if (btnEdit != null) {
                    id = R.id.close
                    val close = ViewBinder.findChildViewById(rootView, R.id.close) as AppCompatImageView?
                    if (close != null) {
                        id = R.id.control_bar
                        val controlBar = ViewBinder.findChildViewById(rootView, R.id.control_bar) as CardView?
                        if (controlBar != null) {
                            id = R.id.img
                            val img = ViewBinder.findChildViewById(rootView, R.id.img) as BigImageView?
                            if (img != null) {
                                id = R.id.progress
                                val progress = ViewBinder.findChildViewById(rootView, R.id.progress) as ProgressPieView?
                                if (progress != null) {
                                    return ChatImageBinding(
                                        rootView as ConstraintLayout,
                                        bar,
                                        btnAction,
                                        btnEdit,
                                        close,
                                        controlBar,
                                        img,
                                        progress
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val idName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $idName")
    }

    override fun onBindingCreated() {
        // The control buttons get the placeholder listener first; initActionClicks replaces it
        // later.
        initControlClicks()
        binding.img.setImageViewFactory(ImageViewFactory())
        binding.img.setImageLoaderCallback(ImageLoaderCallback(this))
        // A tap on the picture uses action 0, which closes the page.
        binding.img.setOnClickListener(ChatImageClickListener(this, 0))
        // Set the thumb image until we've downloaded the large one
        imgMsg?.let {
            // If the thumbnail file is on disk it is shown at once and the progress pie is hidden;
            // otherwise the pie is shown at 0.
            val smlFile = File(it.thumbImgUrl)
            if (smlFile.exists()) {
                binding.progress.setVisibility(View.GONE)
                binding.img.showImage(Uri.fromFile(smlFile))
            } else {
                binding.progress.setVisibility(View.VISIBLE)
                binding.progress.setProgress(0)
                // The doubled percent sign prints a literal one, so 0 becomes "0%".
                binding.progress.setText(String.format(Locale.getDefault(), "%d%%", 0))
            }
        }
        // Opens the image gallery of this chat
        binding.bar.setOnClickListener(ChatImageClickListener(this, 1))
    }

    override fun initData() {

    }

    private fun initControlClicks() {
        // One shared listener built with code 6 serves all three buttons until initActionClicks
        // runs.
        val onClickListener = GlobalClickListener(6)
        binding.btnAction.setOnClickListener(onClickListener)
        binding.btnEdit.setOnClickListener(onClickListener)
        binding.close.setOnClickListener(onClickListener)
    }

    /**
     * Attaches the image actions to the action buttons
     */
    fun initActionClicks() {
        // close saves the image (action 2), btnEdit opens it for a post (3) and btnAction forwards
        // the message (4); calling this again just replaces the listeners.
        binding.close.setOnClickListener(ChatImageClickListener(this, 2))
        binding.btnEdit.setOnClickListener(ChatImageClickListener(this, 3))
        binding.btnAction.setOnClickListener(ChatImageClickListener(this, 4))
    }

     fun saveImage(imagePath: String) {
        // requireActivity throws if the fragment is not attached to an activity, so this call must
        // come while the page is showing.
        saveImage(
            requireActivity(),
            imagePath,
            SwitchSupplier(17)::invoke,
            SwitchSupplier(18)::invoke
        )
    }

}
