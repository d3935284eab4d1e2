package app.media

import android.app.Application
import android.view.View
import app.spec.ItemViewSpec

/**
 * Multi-kind helper; kind 18 wraps an ItemViewSpec (the toast look, see showToastResource) and
 * answers with the wrapped spec's values.
 */
class ConfigBuilder(val kind: Int, val target: Any?) : ItemViewSpec {
    private val spec: ItemViewSpec
        get() = target as ItemViewSpec

    override fun getWidthRatio(): Float = spec.widthRatio

    override fun getSpanCount(): Int = spec.spanCount

    override fun createView(application: Application): View = spec.createView(application)

    override fun getGapPx(): Int = spec.gapPx

    override fun getLayoutKind(): Int = spec.layoutKind

    override fun getAspectRatio(): Float = spec.aspectRatio

    /** Kind 0 (the shared [instance]): the words the server config forbids ("sensitive_words"). */
    @JvmField
    var sensitiveWords: List<String> = emptyList()

    fun setSensitiveWords(words: List<String>) {
        sensitiveWords = words
    }

    companion object {
        @JvmStatic
        var instance: ConfigBuilder? = null
    }
}
