/*
 * Lists blocked users in a refresh view and keeps each row's blocked state in step with
 * BlockUserChange events from the EventBus. initViews registers for events, sets the empty layout,
 * layout manager and data helper, then loads the data; onDestroy unregisters. The adapter and the
 * binding are both built lazily by BlockUserListFactory, which returns a different object for each
 * second argument.
 */
package com.obrolix.main.activity

import app.post2.BlockUserAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.choosevideo.AbsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import chat.ChatAnimatedContent
import com.obrolix.main.R
import app.binding.FrameRefreshBinding
import datahelper.DataHelperFactory
import app.event.BlockUserChangeEvent as BlockUserChange
import app.ui.listeners.BlockUserListFactory
import com.obrolix.common.bean.BlockUserBean
import org.greenrobot.eventbus.ThreadMode

class BlockUserListActivity : AbsActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val listHelper by ChatAnimatedContent.lazyValue { BlockUserListFactory(this, 1).invoke() as BlockUserAdapter }
    private val binding by ChatAnimatedContent.lazyValue { BlockUserListFactory(this, 0).invoke() as FrameRefreshBinding }

    override fun getBindingRoot(): View = binding.root

    override fun getLayoutId(): Int {
        return 2131558434
    }

    override fun useViewBinding(): Boolean {
        return true
    }

    override fun initViews() {
        // This must stay paired with the unregister in onDestroy, because registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this)

        setTitle(R.string.ME059)

        findViewById<View>(R.id.view_top)?.setBackgroundColor(0)
        binding.refreshView.setEmptyLayoutId(R.layout.empty_block)
        binding.refreshView.setLayoutManager(LinearLayoutManager(this))

        binding.refreshView.setDataHelper(DataHelperFactory(8, this))
        binding.refreshView.initData()
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserChangeEvent(e: BlockUserChange) {
        val list = listHelper.items.filterIsInstance<BlockUserBean>()
        // Only BlockUserBean items are searched, matched by id. An event for a user who is not
        // listed is ignored, and if ids repeat, only the first match is updated.
        val item = list.firstOrNull { it.getId() == e.userId }
        if (item != null) {
            item.setBlock(e.blocked)
            // Redraws only the changed row, by its index, instead of reloading the whole list.
            listHelper.refreshItem(item.getIndex())
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
