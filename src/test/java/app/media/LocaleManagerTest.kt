package app.media

import android.os.LocaleList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The saved language picks the locale, the policy links and the locale strings are read in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaleManagerTest {
    private fun use(language: String) {
        Pref.get().putString("language", language)
        LocaleManager.instance = null
    }

    @Test
    fun languageDrivesLocaleLinksAndStrings() {
        use("en")
        assertEquals(Locale.US, LocaleManager.getLocale())
        assertTrue(LocaleManager.getPrivacyPolicyUrl().contains("/en/"))
        LocalizedStrings.getString(android.R.string.ok)
        assertEquals(Locale.US, LocalizedStrings.resources.configuration.locales[0])

        use("zh-cn")
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleManager.getLocale())
        assertTrue(LocaleManager.getTermsUrl().contains("/cn/"))
        LocalizedStrings.getString(android.R.string.ok)
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocalizedStrings.resources.configuration.locales[0])
        // A device listing Chinese first and English second: a formatted string still switches to English.
        use("en")
        val config = LocalizedStrings.resources.configuration
        config.setLocales(LocaleList(Locale.SIMPLIFIED_CHINESE, Locale.US))
        LocalizedStrings.resources.updateConfiguration(config, LocalizedStrings.resources.displayMetrics)
        LocalizedStrings.getFormattedString(android.R.string.ok)
        assertEquals(Locale.US, LocalizedStrings.resources.configuration.locales[0])
        // The shared resources keep their locale for the next test class: English again, read afresh.
        use("en")
        LocalizedStrings.getString(android.R.string.ok)
        LocaleManager.instance = null
    }
}
