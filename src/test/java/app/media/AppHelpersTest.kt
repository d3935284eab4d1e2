/*
 * Unit checks for the app.media helpers. The language is switched through Pref and the cached
 * LocaleManager, the guards' clocks are set through the top-level lastClickTime and lastToastTime
 * fields, and shown toasts are counted with ShadowToast. These are globals, so each test sets what
 * it reads before asserting.
 */
package app.media

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The shared helpers' rules as the screens show them: like/fan counts shortened above 10000
 * (k in English, 万 in Chinese), file sizes, voice durations, the 500 ms double-tap guard, the
 * 2 s repeat-toast guard, md5 as the API signs with it, and the emoji tags the chat parses.
 */
@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {
    /**
     * Saving the language and then clearing the cached instance makes the next locale lookup read
     * the new setting.
     */
    private fun language(language: String) {
        Pref.get().putString("language", language)
        LocaleManager.instance = null
    }

    @Test
    fun countsSizesAndDurations() {
        language("en")
        // Exactly 10000 is not shortened. 25000 gives 25k in English, while in Chinese it gives
        // 2万: whole 万 units, fraction dropped, and a String count is accepted too.
        assertEquals("10000", AppUtils.formatCount(10000))
        assertEquals("25k", AppUtils.formatCount(25000))
        language("zh-cn")
        assertEquals("2万", AppUtils.formatCount("25000"))
        // Back to English so later assertions see English formatting.
        language("en")

        // 1536 bytes (1.5 KB) prints 1.00KB and 3 GB plus 900 MB prints 3.00GB, so the fraction is
        // dropped before the two decimals. 1023 bytes falls to the MB form, 0.00MB.
        assertEquals("0.00MB", AppUtils.formatFileSize(1023))
        assertEquals("1.00KB", AppUtils.formatFileSize(1536))
        assertEquals("5.00MB", AppUtils.formatFileSize(5L * 1024 * 1024))
        assertEquals("3.00GB", AppUtils.formatFileSize(3L * 1024 * 1024 * 1024 + 900L * 1024 * 1024))

        // 125000 ms is 2 min 5 s, shown as 02:05. 3725000 ms reaches an hour, so an hours field is
        // added: 01:02:05.
        assertEquals("02:05", TextUtil.formatDuration(125_000))
        assertEquals("01:02:05", TextUtil.formatDuration(3_725_000))
        // Lines are trimmed, whitespace-only lines count as blank, a run of blank lines becomes
        // one, and the ends are trimmed.
        assertEquals("a\n\nb", TextUtil.collapseBlankLines("  a \n\n \n\n b \n"))
        assertTrue(TextUtil.integerPattern.matcher("-12").matches())
        assertFalse(TextUtil.integerPattern.matcher("1.5").matches())
    }

    @Test
    fun doubleTapAndRepeatToastGuards() {
        // With the stored time at 0 the first click passes, and canTriggerNow straight after is
        // refused. Moving the stored time 500 ms back lets canRunNow pass at the guard's edge.
        lastClickTime = 0
        assertTrue(AppUtils.canClick())
        assertFalse(AppUtils.canTriggerNow())
        lastClickTime -= 500
        assertTrue(AppUtils.canRunNow())

        // The same text twice within the guard shows once and an empty text shows nothing, so the
        // count rises by 1. A different text shows at once.
        lastToastTime = 0
        app.navigator.TopicNavigator.layoutSpec = null
        val before = ShadowToast.shownToastCount()
        AppUtils.showToast("Saved")
        AppUtils.showToast("Saved")
        AppUtils.showToast("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        AppUtils.showToast("Deleted")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 2, ShadowToast.shownToastCount())

        // md5 returns lowercase hex. The String and byte-array overloads agree, and the top-level
        // md5 returns null for null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5("abc"))
        assertEquals(AppUtils.md5("abc"), AppUtils.md5("abc".toByteArray()))
        assertNull(md5(null))
        // "/cache/png_8231.tmp" yields png, not tmp, and a name with neither yields null.
        assertEquals("png", AppUtils.getFileExtension("/cache/png_8231.tmp"))
        assertNull(AppUtils.getFileExtension("/cache/noext"))
    }

    @Test
    fun everyEmojiTagIsParsedAndHasArt() {
        // emojiNames must list the map's keys in the same order. Each tag must match the chat's
        // pattern and resolve to a drawable.
        assertEquals(EmojiMap.emojiIds.keys.toList(), EmojiMap.emojiNames)
        for ((tag, id) in EmojiMap.emojiIds) {
            assertTrue(tag, EmojiSpans.emojiPattern.matcher(tag).matches())
            assertTrue(tag, context.ContextProvider.getContext().getDrawable(id) != null)
        }
        // The unknown tag [nope] stays as text, so exactly one ImageSpan is produced.
        val text = EmojiSpans.replaceEmojiTags("hi [微笑] [nope]")
        assertTrue(text is android.text.Spanned)
        assertEquals(1, (text as android.text.Spanned).getSpans(0, text.length, android.text.style.ImageSpan::class.java).size)
    }
}
