/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per entry in titles and a rounded
 * line under the selected tab. The navigator asks getCount for the number of tabs, then
 * getTitleView for each index and getIndicator once. Tapping a title switches the host page's view
 * pager to that index.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.feed2.UserProfilePage
import app.media.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The tabs of a profile page: one title per page; tapping a title shows its page. icons hold one
 * image per title for the indicator line.
 */
class TitleNavigatorAdapter(
    private val titles: Array<String>,
    private val host: UserProfilePage,
    private val icons: List<Bitmap?>,
    private val kind: Int,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        // ColorTransitionPagerTitleView blends between these two colours as the selection moves,
        // so titles go from grey to near-black.
        titleView.setNormalColor(Color.parseColor("#848c96"))
        titleView.setSelectedColor(Color.parseColor("#222222"))
        titleView.text = titles[index]
        titleView.textSize = 15f
        // Each listener captures its own index, so tapping tab 2 sets the pager to page 2;
        // host.binding must be ready by the time of the tap.
        titleView.setOnClickListener { host.binding.viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_WRAP_CONTENT sizes the line to the title's text width, not the whole tab; the 2 dp
        // radius rounds its ends.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
        indicator.setRoundRadius(DensityUtils.dipToPxInt(2).toFloat())
        indicator.setColors(Color.parseColor("#786EFF"))
        return indicator
    }
}
