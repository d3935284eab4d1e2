/*
 * Feeds a MagicIndicator CommonNavigator for one of five tab bars chosen by kind. getCount sizes
 * the bar from a title array, getIndicator draws either an ImagePagerIndicator or a styled line,
 * and getTitleView builds each title with its colors and a TabClickListener that switches the
 * page. payload normally holds the titles and host the owning screen. Kind 0 differs: payload is
 * the SharePostChooseActivity and host is the list handed to the indicator. Kinds 1 and 2 hand the
 * adapter itself to TabClickListener, which reaches the screen through host, so host must be set
 * for those kinds.
 */
package app.clicks

import app.media.DensityUtils
import app.ui.listeners.StyledPagerTitleView
import app.feed2.MainTabsPage as HomeTabPager
import android.content.Context
import android.graphics.Color
import com.obrolix.common.views.ImagePagerIndicator
import com.obrolix.main.activity.MyScoreActivity
import com.obrolix.main.activity.SearchActivity
import com.obrolix.main.activity.SignBoardActivity
import com.obrolix.main.custom.MainHomePageTitleView
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import java.util.ArrayList
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 文件功能描述（中文）：
 * 1. 按业务场景拆分的轻量 ViewPager 适配器
 * 2. 分页数量、指示器样式、标题文本/颜色/点击回调由 kind 进行分发
 *
 * 文件功能描述（English）:
 * 1. Lightweight pager adapters split by business use case
 * 2. Page count, indicator style, and title text/color/click behavior dispatched by kind
 */
class TabPagerAdapter constructor(
    val kind: Int,
    val payload: Any?,
    val host: Any?,
) : CommonNavigatorAdapter() {
    /**
     * Takes host first and titles second, then reorders them into (kind, payload, host); for
     * example, TabPagerAdapter(activity, titles, 3) gives payload = titles and host = activity.
     */
    constructor(host: Any?, titles: Array<String>, kind: Int) : this(kind, titles, host)

    /**
     * A payload of the wrong type for its kind throws ClassCastException here.
     */
    override fun getCount(): Int = when (kind) {
        // Kind 0 reads the titles off the activity, so the count follows whatever array the
        // activity holds at the moment of the call.
        0 -> ((payload as SharePostChooseActivity).titles as Array<String>).size
        1 -> (payload as Array<String>).size
        2 -> (payload as Array<String>).size
        3 -> (payload as Array<String>).size
        else -> (payload as Array<String>).size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return when (kind) {
            // For kind 0, host is not a screen but the ArrayList passed straight to
            // ImagePagerIndicator.
            0 -> ImagePagerIndicator(context, host as ArrayList<*>)
            1 -> {
                val indicator = LinePagerIndicator(context)
                // In wrap-content mode the line spans the title text. The positive xOffset of 10
                // dp pulls each end 10 dp inwards, so the line is 20 dp shorter than the text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                indicator.setXOffset(DensityUtils.dipToPxInt(10).toFloat())
                indicator.setRoundRadius(DensityUtils.dipToPxInt(2).toFloat())
                indicator.setColors((host as MyScoreActivity).context.getColor(2131099793))
                indicator
            }
            2 -> ImagePagerIndicator(context, (host as SearchActivity).bitmaps)
            3 -> {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                // The negative offset does the opposite: each end extends 10 dp past the text, so
                // the line is 20 dp wider in all.
                indicator.setXOffset(DensityUtils.dipToPxInt(-10).toFloat())
                // A 50 dp radius exceeds half the height of any thin line, so both ends are drawn
                // fully round.
                indicator.setRoundRadius(DensityUtils.dipToPxInt(50).toFloat())
                indicator.setColors((host as SignBoardActivity).context.getColor(2131099694))
                indicator
            }
            else -> ImagePagerIndicator(context, (host as HomeTabPager).tabIcons)
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return when (kind) {
            0 -> {
                // Color-transition titles blend from the normal color to the selected color as the
                // pager scrolls between pages.
                val titleView = ColorTransitionPagerTitleView(context)
                val activity = payload as SharePostChooseActivity
                titleView.setNormalColor(activity.context.getColor(2131100480))
                titleView.setSelectedColor(activity.context.getColor(2131100493))

                titleView.setText((activity.titles as Array<String>)[index])
                titleView.setTextSize(14.0f)
                // TabClickListener kind 0 expects the activity itself, whose binding holds the
                // ViewPager.
                titleView.setOnClickListener(TabClickListener(activity, index, 0))
                titleView
            }
            1 -> {
                val titleView = ColorTransitionPagerTitleView(context)
                val activity = host as MyScoreActivity
                titleView.setNormalColor(activity.context.getColor(2131100480))
                titleView.setSelectedColor(activity.context.getColor(android.R.color.white))

                titleView.setText((payload as Array<String>)[index])
                titleView.setTextSize(14.0f)
                titleView.paint.setFakeBoldText(true)
                // Passes this adapter; TabClickListener kind 4 casts its host to MyScoreActivity
                // to find the pager.
                titleView.setOnClickListener(TabClickListener(this, index, 4))
                titleView
            }
            2 -> {
                val titleView = StyledPagerTitleView(context)
                // #99E6EBF4 has alpha 0x99, about 60 % opacity.
                titleView.setNormalColor(Color.parseColor("#99E6EBF4"))
                titleView.setSelectedColor((host as SearchActivity).context.getColor(2131100493))

                titleView.setText((payload as Array<String>)[index])
                titleView.setTextSize(14.0f)
                titleView.setOnClickListener(TabClickListener(this, index, 5))
                titleView
            }
            3 -> {
                // Built with the host activity as its Context rather than the navigator's context;
                // the smart cast lets host call getColor below.
                val titleView1 = ColorTransitionPagerTitleView(host as SignBoardActivity)
                titleView1.setNormalColor(host.getColor(2131099693))
                titleView1.setSelectedColor(host.getColor(android.R.color.white))

                titleView1.setText((payload as Array<String>)[index])
                titleView1.setTextSize(16.0f)
                titleView1.setOnClickListener(TabClickListener(host, index, 6))
                titleView1
            }
            else -> {
                val homeTabPager = host as HomeTabPager
                val titleView = MainHomePageTitleView(context)
                // Adds 10 dp of horizontal padding on each side of the home tab title.
                titleView.setPadding(DensityUtils.dipToPxInt(10), 0, DensityUtils.dipToPxInt(10), 0)

                titleView.setNormalColor(Color.parseColor("#848c96"))
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                titleView.setText((payload as Array<String>)[index])
                titleView.setTextSize(14.0f)
                titleView.paint.setFakeBoldText(true)
                titleView.setOnClickListener(TabClickListener(homeTabPager, index, 9))
                // Every call appends to tabItems without checking for an existing entry, so
                // building the titles again adds more views to that list.
                homeTabPager.tabItems.add(titleView)
                titleView
            }
        }
    }

}
