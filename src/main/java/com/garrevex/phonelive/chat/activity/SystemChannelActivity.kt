/*
 * Shows a refreshable list for a system channel. inflateBinding checks that the container, the
 * refresh view and the shadow layout exist, and keeps the refresh view in the binding. initView
 * sets the refresh view's empty layout, a vertical layout manager, an item spacing decoration and
 * a data helper, and only then calls initData to start loading.
 */
package com.garrevex.phonelive.chat.activity

import app.binding.ConstraintRefreshBinding
import app.media.DensityUtils
import store.ConversationStore
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lihang.ShadowLayout
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.R
import items.ChatMsgViewHolder
import views.ViewBinder
import app.decoration.SpacingDecoration
import app.choosevideo.AbsActivity

class SystemChannelActivity : AbsActivity() {
    var adapter: ConversationStore? = null
    lateinit var binding: ConstraintRefreshBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.activity_system_channel

    override fun useToolbar(): Boolean = true

    override fun initView() {
        // The empty layout is set first, so an empty first load already has it available.
        binding.refreshView.setEmptyLayoutId(R.layout.empty_conversation)
        binding.refreshView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Both values come from DensityUtils.dipToPxInt and are passed with 4 to
        // SpacingDecoration.
        val dp20 = DensityUtils.dipToPxInt(20)
        val dp10 = DensityUtils.dipToPxInt(10)
        binding.refreshView.getRecyclerView().addItemDecoration(SpacingDecoration(dp20, dp10, 4))
        binding.refreshView.setDataHelper(ChatMsgViewHolder(8,this))
        // This call comes last, so the first load runs with the layout manager, decoration and
        // data helper already in place.
        binding.refreshView.initData()
    }

    // Looks up the layout's child views; a missing one fails with its resource name.
    override fun inflateBinding() {
        val view = layoutInflater.inflate(R.layout.activity_system_channel, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The container and the shadow layout are only checked for presence. Neither is stored in
        // the binding.
        if ((ViewBinder.findChildView(view, R.id.container) as FrameLayout?) == null) {
            throw missingView(R.id.container)
        }
        val refreshView = ViewBinder.findChildView(view, 2131362787) as CommonRefreshView?
            ?: throw missingView(2131362787)
        if ((ViewBinder.findChildView(view, 2131362849) as ShadowLayout?) == null) {
            throw missingView(2131362849)
        }
        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException.
        binding = ConstraintRefreshBinding(view as ConstraintLayout, refreshView, 1)
    }
}
