/*
 * Shows a list of demo videos. initView binds the list adapter and requests the first page, and
 * the response goes to a PostEditCallback that runs the success action through an ActionHandler.
 */
package com.obrolix.short_video_player.activity

import app.clicks.LazyValueProvider
import app.ui.listeners.PostEditCallback
import controller.SmartController
import app.dispatch4.ActionHandler
import app.choosevideo.AbsActivity
import databinding.ActivityVodDemoBinding
import app.api.ApiClient
import app.account.AccountManager

import android.view.View

import com.obrolix.short_video_player.R

import shortvideo.VodDemoHelper

/**
 * VODDemoActivity: 点播视频播放器示例.
 * */
class VODDemoActivity: AbsActivity() {

    /**
     * Sent as the page parameter; initView resets it to 1 so each setup starts from the first
     * page.
     */
    private var pageIndex = 1

    private val binding: ActivityVodDemoBinding by lazy(VodDemoHelper(this, 1))

    private val listViewModel by lazy(LazyValueProvider(19))

    private val listAdapter: SmartController by lazy(VodDemoHelper(this, 2))

    /** The list adapter as a Lazy (the page loader, ActionHandler kind 14, reads its value). */
    val controllerLazy: Lazy<SmartController> get() = lazyOf(listAdapter)

    override fun getContentView(): View {
        return binding.root
    }

    override fun getLayoutId() = R.layout.activity_vod_demo

    override fun isTransparentStatusBar() = true

    override fun initView() {
        pageIndex = 1
        binding.rvList.adapter = listAdapter
        loadVideoList(true, VodDemoHelper(this, 0))
    }

    /**
     * The page number is read at call time. The request also carries the current user's uid and a
     * fixed type value, and showLoading is passed on to the callback.
     */
    private fun loadVideoList(showLoading: Boolean, onSuccess: () -> Unit) {
        val pageIfNext = pageIndex
        val nextPageRunnable = ActionHandler(14, this, onSuccess)
        ApiClient.getInstance().newRequest("Video.GetAuthByPlay", "pullVideoList")
            .params("uid", AccountManager.getInstance().getUid())
            .params("type", "byteplus")
            .params("p", pageIfNext)
            .execute(PostEditCallback(showLoading, nextPageRunnable))
    }
}
