/*
 * Fades the header views of one of two screens as its app bar collapses, picking the screen by the
 * mode set at construction. Mode 0 casts the target to MetaTopicActivity and any other mode casts
 * it to UserProfilePage, so a target of the wrong type throws ClassCastException on the first
 * offset change. An offset of zero means the bar is fully expanded and hands off to the screen's
 * resetHeaderAlpha. Any other offset becomes a collapse fraction that sets the alphas.
 */
package app.ui.listeners

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetChangeListener
import app.feed2.UserProfilePage
import com.google.android.material.appbar.AppBarLayout
import com.obrolix.main.activity.MetaTopicActivity

class AppBarOffsetListener(private val mode: Int, private val target: Any) : OffsetChangeListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        when (mode) {
            0 -> {
                val activity = target as MetaTopicActivity
                if (i == 0) {
                    activity.resetHeaderAlpha()
                } else {
                    activity.binding.avatarIcon.setBackgroundColor(Color.parseColor("#10101D"))
                    activity.binding.subtitleText.alpha = 1.0f
                    // This is the scroll distance before the avatar row reaches the top; for
                    // example, a 300 px header and a 100 px avatar give 200.
                    val measuredHeight = activity.binding.headerLayout.height - activity.binding.avatarIcon.height
                    // Offsets are zero or negative, so abs gives the distance scrolled; with a 200
                    // px range, -50 gives 0.25 and -250 gives 1.25, which is clamped to 1.
                    val e10 = (Math.abs(i.toFloat()) / measuredHeight.toFloat()).coerceIn(0.0f, 1.0f)
                    activity.binding.nameText.alpha = e10
                    // The name fades in as the header fades out, and their alphas always add up to
                    // 1.
                    activity.binding.headerLayout.alpha = 1 - e10
                }
            }
            else -> {
                val userProfilePage = target as UserProfilePage
                if (i == 0) {
                    userProfilePage.binding.titleText.alpha = 1.0f
                    userProfilePage.resetHeaderAlpha()
                } else {
                    userProfilePage.binding.toolbar.setBackgroundColor(Color.parseColor("#10101D"))
                    userProfilePage.binding.overlayLayout.alpha = 1.0f
                    val measuredHeight2 = userProfilePage.binding.collapsingToolbar.height - userProfilePage.binding.toolbar.height
                    val e11 = (Math.abs(i.toFloat()) / measuredHeight2.toFloat()).coerceIn(0.0f, 1.0f)
                    // In compact mode the content and title alphas are left as they are, and only
                    // the collapsing toolbar fades.
                    if (!userProfilePage.compactMode) {
                        userProfilePage.binding.contentLayout.alpha = e11
                        userProfilePage.binding.titleText.alpha = 0.0f
                    }
                    userProfilePage.binding.collapsingToolbar.alpha = 1 - e11
                }
            }
        }
    }
}
