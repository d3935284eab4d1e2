package com.garrevex.phonelive.bean

import app.media.LocaleManager

/** The language texts are translated into: the app's current language. */
object TranslateLanguage {
    @JvmStatic
    fun current(): String = LocaleManager.getLocale().language
}
