/*
 * Shows a chat's media in a three-column grid inside a full-screen activity, reading the chat id
 * and group flag from the intent. inflateBinding inflates the layout, checks that four required
 * child views exist, and stores them in the binding. getRootView and initViews both read that
 * binding, so they only work after inflateBinding has run. initViews then sets up the refresh
 * view's grid, spacing, animator and data helper, and asks it to load its data.
 */
package com.garrevex.phonelive.chat.activity

import app.adapters.TaggedHandler
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.choosevideo.AbsActivity
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.R
import chat.ChatAnimatedContent
import app.decoration.SpacingDecoration
import app.dynamic.dialog.ActionSupplier
import app.media.DensityUtils
import recycler.ChatMsgViewHolder
import views.ViewBinder

class ChatImageGalleryActivity : AbsActivity() {


    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * lateinit, and assigned only at the end of a successful inflateBinding; reading it earlier
     * throws an uninitialized-property exception.
     */
    private lateinit var binding: TaggedHandler
    /**
     * Stays an empty string when the intent has no "chatId" extra.
     */
    var chatId = ""
    var isGroup = false
    val lazyAdapter by ChatAnimatedContent.defer(ActionSupplier(16, this))

    /**
     * The grid layout manager and the spacing decoration both use this value, so the column count
     * and the gaps stay in step.
     */
    private val spanCount = 3
    @JvmField var selectedItems: ArrayList<Any> = arrayListOf()


    override fun getRootView(): View {
        // The cast holds because inflateBinding builds the binding with the inflated view cast to
        // FrameLayout.
        return binding.primary as FrameLayout
    }

    override fun readIntentExtras() {
        chatId = intent.getStringExtra("chatId") ?: ""
        isGroup = intent.getBooleanExtra("isGroup", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_image_gallery
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Layout manager, 1dp spacing and a null item animator are set before the data helper and
     * initData, so the first page loads into a grid that is already configured; a null animator
     * makes item changes redraw without animation.
     */
    override fun initViews() {
        (binding.secondary as CommonRefreshView).setLayoutManager(GridLayoutManager(this, spanCount))
        (binding.secondary as CommonRefreshView).recyclerView.addItemDecoration(   SpacingDecoration(spanCount, DensityUtils.dipToPxInt(1), 1))
        (binding.secondary as CommonRefreshView).recyclerView.itemAnimator = null

        (binding.secondary as CommonRefreshView).setDataHelper(ChatMsgViewHolder(6, this))
        (binding.secondary as CommonRefreshView).initData()
    }

    override fun inflateBinding() {
        // Inflated with no parent, so the root's own layout params from the XML are not applied
        // here.
        val view = layoutInflater.inflate(R.layout.activity_chat_image_gallery, null, false)
        // Id of the first required child view that is missing
        var missingId = 2131362394
        // Each level sets missingId to the next id before checking it, so on failure missingId is
        // the first absent view; for example, a present frame with an absent refresh view leaves
        // it at 2131362787.
        if (ViewBinder.findChildViewById<FrameLayout>(view, 2131362394) != null) {
            missingId = 2131362787
            val refreshView = ViewBinder.findChildViewById<CommonRefreshView>(view, 2131362787)
            if (refreshView != null) {
                missingId = 2131362998
                if (ViewBinder.findChildViewById<TextView>(view, 2131362998) != null) {
                    missingId = 2131363000
                    if (ViewBinder.findChildViewById<LinearLayoutCompat>(view, 2131363000) != null) {
                        // The binding is built only when all four views exist, and the return
                        // skips the throw below.
                        binding = TaggedHandler(21, view as FrameLayout, refreshView, false)
                        return
                    }
                }
            }
        }
        // The numeric id is turned into its resource name so the exception says which view is
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
