package chat.image

import android.view.View
import com.github.piasy.biv.loader.ImageLoader
import java.io.File
import java.util.Locale

/**
 * Shows the loading of the big image on the presenter's progress pie, and once the image is in,
 * hides the control bar while the user zooms in (ScaleVisibilityListener).
 */
class ImageLoaderCallback(private val presenter: ChatImagePresenter) : ImageLoader.Callback {

    override fun onCacheHit(imageType: Int, image: File?) {
    }

    override fun onCacheMiss(imageType: Int, image: File?) {
    }

    override fun onStart() {
        showProgress(0)
    }

    override fun onProgress(progress: Int) {
        showProgress(progress)
    }

    override fun onFinish() {
        presenter.binding.progress.visibility = View.GONE
    }

    override fun onSuccess(image: File?) {
        presenter.binding.progress.visibility = View.GONE
        val ssiv = presenter.binding.img.ssiv ?: return
        ssiv.setOnStateChangedListener(ScaleVisibilityListener(ssiv.scale, presenter))
    }

    override fun onFail(error: Exception?) {
        presenter.binding.progress.visibility = View.GONE
    }

    private fun showProgress(progress: Int) {
        val pie = presenter.binding.progress
        pie.visibility = View.VISIBLE
        pie.progress = progress
        pie.text = String.format(Locale.getDefault(), "%d%%", progress)
    }
}
