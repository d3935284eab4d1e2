package com.garrevex.phonelive.bean

import java.util.Locale

/** Language a voice message is transcribed in, as the IM SDK names it ([value]). */
enum class VoiceToTextLanguage(val value: String) {
    Chinese("zh (cmn-Hans-CN)"),
    English("en-US"),
    Japanese("ja-JP"),
    Indonesian("id-ID");

    companion object {
        /** The language of the device's locale, English when it is none of the above. */
        @JvmStatic
        fun get(): VoiceToTextLanguage = when (Locale.getDefault().language) {
            "zh" -> Chinese
            "ja" -> Japanese
            "in", "id" -> Indonesian
            else -> English
        }
    }
}
