package com.obrolix.main.custom

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** Title of a home feed tab: a colour-transition title (normal / selected colour set by the adapter). */
class MainHomePageTitleView(context: Context) : ColorTransitionPagerTitleView(context)
