/*
 * Provides the shared base for list screens that show friends or members with a search box. The
 * binding and the adapter are built lazily, on first read through the getters. initView sets up
 * the recycler, then runs the subclass hooks setupViews and loadMembers, then attaches the back,
 * search-action and text-change listeners. The helper methods hide header views, lock the search
 * box, or swap the list for an empty state.
 */
package com.garrevex.phonelive.chat.activity

import app.choosevideo.AbsActivity
import binding.ChatBinding
import app.chat.EditorActionListener
import app.conversation2.ChooseFriendsAdapter
import app.chat2.ChatBindingProvider
import app.ui.attach.ClickActionListener
import providers.LazyValueProvider
import text.TextWatcherAdapter
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrevex.phonelive.R

abstract class BaseChatListActivity : AbsActivity() {
    /**
     * Neither lazy runs until the binding or adapter getter first reads it; the getters cast the
     * lazy's value to its concrete type.
     */
    val bindingLazy = lazy(ChatBindingProvider(this, 0))
    val adapterLazy = lazy(ChatBindingProvider(this, 1))

    companion object {
        @JvmField
        val defaultFactory = lazy(LazyValueProvider(5))
    }

    final override fun getRootView(): View {
        return binding.root
    }

    final override fun getLayoutId(): Int = 2131558432

    final override fun useToolbar(): Boolean = true

    final override fun initView() {
        findViewById<View>(R.id.container).setBackgroundColor(Color.TRANSPARENT)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // A null animator makes item changes show at once, without the default change animations.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.setAdapter(adapter)
        // The subclass hooks run after the recycler already has its adapter, and before any
        // listener is attached.
        setupViews()
        loadMembers()
        binding.backButton.setOnClickListener(ClickActionListener(13,this))
        binding.searchInput.setOnEditorActionListener(EditorActionListener(4,this))
        binding.searchInput.addTextChangedListener(TextWatcherAdapter(10,this))
    }

    val binding: ChatBinding get() = bindingLazy.value as ChatBinding
    val adapter: ChooseFriendsAdapter get() = adapterLazy.value as ChooseFriendsAdapter
    abstract fun configureTitleBar(adapter: ChooseFriendsAdapter)
    abstract fun loadMembers()
    abstract override fun setupViews()

    fun hideHeaderViews() {
        binding.confirmButton.visibility = View.GONE
        binding.confirmIcon.visibility = View.GONE
        binding.selectedCountText.visibility = View.GONE
    }

    fun disableGroupViews() {
        binding.searchBox.isClickable = false
        binding.searchBox.isFocusable = false
    }

    /**
     * Shows the empty layout and hides the list; nothing in this class switches them back.
     */
    fun showEmptyView() {
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.listLayout.root.visibility = View.GONE
    }
}
