package com.obrolix.main.activity

import app.post2.BlockUserAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.choosevideo.AbsActivity
import bus.EventBus
import bus.Subscribe
import chat.ChatAnimatedContent
import com.obrolix.main.R
import app.binding.FrameRefreshBinding
import datahelper.DataHelperFactory
import event.BlockUserChange
import org.greenrobot.eventbus.ThreadMode

class BlockUserListActivity : AbsActivity() {
    private val listHelper by ChatAnimatedContent.lazyValue { BlockUserAdapter(this) }
    private val binding by ChatAnimatedContent.lazyValue { FrameRefreshBinding.inflate(layoutInflater) }

    override fun getBindingRoot(): View = binding.root

    override fun getLayoutId(): Int {
        return R.layout.activity_block_user
    }

    override fun useViewBinding(): Boolean {
        return true
    }

    override fun initViews() {
        // Registered here and unregistered in onDestroy; an extra initViews call would register
        // twice, which EventBus rejects.
        EventBus.getDefault().register(this)

        setTitle(R.string.ME059)

        findViewById<View>(R.id.view_top).setBackgroundColor(0)
        binding.refreshView.setEmptyLayoutId(R.layout.layout_empty_blockuser)
        binding.refreshView.setLayoutManager(LinearLayoutManager(this))

        binding.refreshView.setDataHelper(DataHelperFactory(8, this))
        binding.refreshView.initData()
    }

    /**
     * Runs on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserChangeEvent(e: BlockUserChange) {
        val list = listHelper.list
        // Matches by id; only the first match is updated, and events for users not loaded are
        // dropped.
        val item = list.firstOrNull { it.getId() == e.id }
        if (item != null) {
            item.setBlock(e.isBlock)
            // Refreshes just that row, at the item's own stored index.
            listHelper.refreshItem(item.getIndex())
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
