/*
 * Supplies a CommonNavigator with one title view for each entry of titles and a rounded line
 * indicator; tapping a title sets the host's pager to that title's index.
 */
package chat

import android.content.Context
import android.graphics.Color
import app.media.DensityUtils
import com.obrolix.main.activity.MetaTopicActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab strip of the topic page ([kind] 1): one title per page; a tap shows that page of the
 * screen's pager. [icons] are kept in step with [titles].
 */
class IconTabNavigatorAdapter(
    private val titles: Array<String>,
    private val host: MetaTopicActivity,
    private val icons: List<*>,
    private val kind: Int
) : CommonNavigatorAdapter() {

    /**
     * The navigator asks for this many titles, so index in getTitleView runs from 0 to titles.size
     * - 1.
     */
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        titleView.setNormalColor(Color.parseColor("#FF626577"))
        titleView.setSelectedColor(Color.parseColor("#FF10101D"))
        titleView.text = titles[index]
        titleView.textSize = 15f
        // index is captured per title view, so each tap selects its own page; the host's binding
        // must already exist before the first tap.
        titleView.setOnClickListener { host.binding.viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
        // Converts 2 dp to whole pixels so that the line's corner rounding scales with screen
        // density.
        indicator.setRoundRadius(DensityUtils.dipToPxInt(2).toFloat())
        indicator.setColors(Color.parseColor("#786EFF"))
        return indicator
    }
}
