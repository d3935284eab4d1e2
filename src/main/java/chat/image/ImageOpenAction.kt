package chat.image

import android.net.Uri

import com.garrevex.phonelive.bean.ImgMsgExt

import java.io.File

class ImageOpenAction(
    private val presenter: ChatImagePresenter,
    private val mode: Int
) : (ImgMsgExt) -> Unit {

    override fun invoke(imgExtData: ImgMsgExt) {
        when (mode) {

            // Also turns on the action buttons once the original image arrives.
            0 -> {
                presenter.initActionClicks()
                // The field holds either a local path or a URL. If no file exists at that path,
                // the value is parsed as a URI instead.
                val file = File(imgExtData.originImgUrl)
                // The original image has been downloaded. Display it in the image view
                val imageView = presenter.binding.img
                if (file.exists()) {
                    imageView.showImage(Uri.fromFile(file))
                } else {
                    imageView.showImage(Uri.parse(imgExtData.originImgUrl))
                }
            }

            // Only shows the image and leaves the action buttons as they are.
            1 -> {
                val file = File(imgExtData.originImgUrl)
                // The original image has been downloaded. Display it in the image view
                val imageView = presenter.binding.img
                if (file.exists()) {
                    imageView.showImage(Uri.fromFile(file))
                } else {
                    imageView.showImage(Uri.parse(imgExtData.originImgUrl))
                }
            }

            else -> {
                val file = File(imgExtData.originImgUrl)
                // The original image has been downloaded. Display it in the image view
                val imageView = presenter.binding.img
                if (file.exists()) {
                    imageView.showImage(Uri.fromFile(file))
                } else {
                    imageView.showImage(Uri.parse(imgExtData.originImgUrl))
                }
                // Saves the image after showing it; this mode follows a download started by the
                // save action.
                presenter.saveImage(imgExtData.originImgUrl)
            }
        }
    }


}
