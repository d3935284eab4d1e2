/*
 * Supplies MagicIndicator's CommonNavigator with one colour-fading title per entry of titles and a
 * rounded line under the selected title. Tapping a title moves the host's ViewPager to that index.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import app.feed2.SecondaryTabsPage
import app.media.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The tabs of the voice page: one title per page (icons hold one image per title); tapping a title
 * shows its page.
 */
class IconTabNavigatorAdapter(
    private val host: SecondaryTabsPage,
    private val titles: Array<String>,
    private val icons: List<*>,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        // The title fades from grey to white as its page becomes selected.
        titleView.setNormalColor(Color.parseColor("#848c96"))
        titleView.setSelectedColor(Color.parseColor("#FFFFFF"))
        titleView.text = titles[index]
        titleView.textSize = 14f
        // viewPager is nullable, so a tap made before the host has its pager does nothing.
        titleView.setOnClickListener { host.viewPager?.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_WRAP_CONTENT makes the line as wide as the title's text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
        // DensityUtils turns 2 dp into whole pixels before the value is made a float radius, for
        // example 6 px on a 3x density screen.
        indicator.setRoundRadius(DensityUtils.dipToPxInt(2).toFloat())
        indicator.setColors(Color.parseColor("#786EFF"))
        return indicator
    }
}
