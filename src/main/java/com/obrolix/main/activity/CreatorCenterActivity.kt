/*
 * Shows a refresh list with an empty layout, a vertical LinearLayoutManager and spacing between
 * items, and starts loading as soon as the views are set up. binding is a lateinit set in
 * initBinding, so initBinding must run before getBindingRoot or initViews reads it; otherwise
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.obrolix.main.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.choosevideo.AbsActivity
import chat.ChatAnimatedContent
import com.obrolix.main.R
import app.refresh.DataHelperFactory as ApiClient
import app.binding.ConstraintRefreshBinding
import app.clicks.SwitchingProvider
import app.ui.listeners.SpacingItemDecoration
import app.media.DensityUtils

class CreatorCenterActivity : AbsActivity() {
    private val helper by ChatAnimatedContent.lazyValue(SwitchingProvider(3, this))
    override fun getBindingRoot(): View = binding.root

    override fun getLayoutId(): Int {
        return R.layout.lib_constraint_refresh
    }

    override fun useViewBinding(): Boolean {
        return true
    }

    override fun initViews() {
        binding.refreshView.setEmptyLayoutId(R.layout.layout_empty)
        binding.refreshView.setLayoutManager(LinearLayoutManager(this))
        // 16 dp and 34 dp are turned into pixels for the current screen density before they go to
        // the decoration.
        val space = DensityUtils.dipToPxInt(16)
        val vertical = DensityUtils.dipToPxInt(34)
        binding.refreshView.recyclerView.addItemDecoration(SpacingItemDecoration(space, vertical))
        // The data helper must be set before initData, which starts the first load.
        binding.refreshView.setDataHelper(ApiClient(8, this))
        binding.refreshView.initData()
    }

    private lateinit var binding: ConstraintRefreshBinding

    override fun initBinding() {
        binding = ConstraintRefreshBinding.inflate(layoutInflater)
    }
}
