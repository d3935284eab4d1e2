package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * Payload of text messages (also translated, quoted and voice-to-text ones): the text and its
 * translation, if one was fetched.
 */
@Keep
class TextMsgExt(
    val toSpannableText: String = "",
    showTranslation: Boolean = false,
    translation: String = "",
) : MsgExtData {

    val text: String get() = toSpannableText

    /** Whether the translation is shown under the text. */
    var isTranslated: Boolean = showTranslation
        private set

    /** The last fetched translation; kept when hidden so it can be shown again. */
    var translatedText: String = translation
        private set

    fun showTranslateText(translated: String) {
        translatedText = translated
        isTranslated = true
    }

    fun hideTranslateText() {
        isTranslated = false
    }
}
