package app.media

import android.app.Application
import android.view.View
import app.layout.ItemSpec
import app.spec.ItemViewSpec

/**
 * Multi-kind helper; kind 18 wraps an ItemViewSpec (the toast look, see showToastResource) and
 * answers with the wrapped spec's values.
 */
class ConfigBuilder(val kind: Int, val target: Any?) : ItemViewSpec {
    /** The wrapped look; with nothing to wrap (the first toast), the app's plain toast look. */
    private val spec: ItemViewSpec
        get() = target as? ItemViewSpec ?: ItemSpec(0f, 0f, 0, 0, 0)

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
