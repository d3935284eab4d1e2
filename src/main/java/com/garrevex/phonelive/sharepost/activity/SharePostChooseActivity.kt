package com.garrevex.phonelive.sharepost.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.choosevideo.AbsActivity
import app.clicks.ClickHandler
import app.clicks.ShareCountCollector
import app.clicks.SwitchingProvider
import app.clicks.TabPagerAdapter
import app.indicator.MagicIndicatorBinder
import app.post.ShareGridFragment
import com.garrevex.phonelive.R
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import viewmodel.SharePostChooseViewModel

/**
 * Picks posts to send into a chat (the chat panel's post button opens it for result): two grid
 * pages, the user's own posts and liked posts, share one selection (at most "maxCount", 9 by
 * default); the send button shows the count and answers with the chosen posts as JSON under
 * "choosePosts" (ClickHandler 0).
 */
class SharePostChooseActivity : AbsActivity() {

    lateinit var binding: SharePostChooseBinding

    /** The largest number of posts that may be chosen. */
    var maxCount = 9

    /** The page titles: own posts, liked posts. */
    lateinit var titles: Array<String>

    /** The activity-scoped selection model (SwitchingProvider 0), made on first use. */
    val viewModelLazy: Lazy<Any?> = lazy(SwitchingProvider(0, this))

    val viewModel: SharePostChooseViewModel
        get() = viewModelLazy.value as SharePostChooseViewModel

    override fun readIntentExtras() {
        maxCount = intent.getIntExtra("maxCount", 9)
    }

    override fun getRootView(): View {
        binding = SharePostChooseBinding(LayoutInflater.from(this).inflate(R.layout.activity_share_post_choose, null))
        return binding.root
    }

    override fun initView() {
        titles = arrayOf(getString(R.string.start_share_my_posts), getString(R.string.start_share_liked_posts))
        binding.back.setOnClickListener { finish() }
        binding.c.setOnClickListener(ClickHandler(0, this))
        val pages = Array<Fragment>(titles.size) { index ->
            val page = ShareGridFragment()
            val args = Bundle()
            args.putInt("maxCount", maxCount)
            args.putInt("SharePostDataType", index + 1)
            page.arguments = args
            page
        }
        binding.e.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position]
        }
        val navigator = CommonNavigator(this)
        // Kind 0 draws the tab indicator from one image per tab (as the search tabs do).
        navigator.adapter = TabPagerAdapter(0, this, ArrayList(titles.map { android.graphics.BitmapFactory.decodeResource(resources, R.drawable.d_0298) }))
        navigator.isAdjustMode = true
        binding.tabs.navigator = navigator
        MagicIndicatorBinder.bind(binding.tabs, binding.e)
        lifecycleScope.launch(block = ShareCountCollector(this))
    }

    companion object {
        /** Read before the count is first collected; the screen keeps no other static state. */
        @JvmField
        var initFlag = 0
    }
}

/** The views of the post chooser: back, tabs, the send button (c) and the pages (e). */
class SharePostChooseBinding(val root: View) {
    val back: View = root.findViewById(R.id.share_choose_back)
    val tabs: MagicIndicator = root.findViewById(R.id.share_choose_tabs)
    val c: AppCompatTextView = root.findViewById(R.id.share_choose_send)
    val e: ViewPager = root.findViewById(R.id.share_choose_pager)
}
