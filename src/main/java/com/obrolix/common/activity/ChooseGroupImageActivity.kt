/*
 * Shows device images in a four-column grid with a folder list above it, and lets the user pick
 * images up to a maximum read from the launching intent. The binding must be set by initBinding
 * before initViews runs, or the lateinit access throws. initViews starts LoadImageGroupsJob. The
 * companion's prepareItems then puts a type-0 entry at the head of the loaded list and hands it to
 * UpdateImageListJob on the main thread. The confirm button starts CollectCheckedImagesJob on the
 * IO dispatcher, and loadJob is kept so onDestroy can flag it and drop it.
 */
package com.obrolix.common.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.AlbumLoadToken
import com.obrolix.common.R
import com.obrolix.common.bean.ChooseImageBean

import app.callback.Callback

import app.choosevideo.AbsActivity
import app.choosevideo.AnimationEndListener
import app.choosevideo.CollectCheckedImagesJob
import app.choosevideo.LoadImageGroupsJob
import app.choosevideo.UpdateImageListJob

import java.util.ArrayList
import java.util.LinkedHashMap

import app.adapter.ImageAdapter
import app.adapter.ImageSelectListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.compat.GridSpacingDecoration

import views.ViewBinder

import app.model.EntityAction
import app.media.LocalizedStrings
import app.media.TextUtil
import app.ui.attach.ClickActionListener
import app.binding.ChooseGroupImageBinding
import app.util.ListUtils
import app.util.i

/**
 * 图片分组选择 Activity
 */
class ChooseGroupImageActivity : AbsActivity(), ImageSelectListener, View.OnClickListener {

    /**
     * Set only by initBinding; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChooseGroupImageBinding

    /**
     * Upper bound on picks, shown as the total in the confirm label; it is 9 when the intent
     * carries no maxCount extra.
     */
    var maxCount = 0
    val items: ArrayList<ChooseImageBean> = ArrayList()

    var imageAdapter: ImageAdapter? = null
    /**
     * A LinkedHashMap keeps insertion order, so iterating it follows the order in which entries
     * were added.
     */
    val selectedItems = LinkedHashMap<Any, Any>()

    /**
     * Created in initViews before the load job starts, and released in onDestroy, which sets its b
     * flag and clears d before dropping the reference.
     */
    var loadJob: AlbumLoadToken? = null

    override fun getLayoutId(): Int {
        return R.layout.choose_group_image
    }

    override fun getRootView(): View {
        // Reads binding, so this is valid only after initBinding has run.
        return binding.root as FrameLayout
    }

    /**
     * A single instance, created with the activity and shared by groupSelector and groupArea in
     * initViews.
     */
    val clickListener = ClickActionListener(6, this)

    override fun initViews() {
        // Falls back to 9 when the extra is absent.
        maxCount = intent.getIntExtra("maxCount", 9)

        (binding.confirmButton as AppCompatTextView).setOnClickListener(this)

        val imageLayoutGrid = binding.imageGrid as RecyclerView
        imageLayoutGrid.setHasFixedSize(true)
        // Four cells per row.
        val imageGridManager = GridLayoutManager(this, 4)
        imageLayoutGrid.layoutManager = imageGridManager

        // initialize group list
        val groupList = binding.folderList as RecyclerView
        groupList.setHasFixedSize(true)
        // Orientation 1 is vertical and reverseLayout is false, so folders stack from top to
        // bottom.
        val groupListManager = LinearLayoutManager(this, 1, false)
        groupList.layoutManager = groupListManager

        val sp = GridSpacingDecoration(context)
        sp.includeEdge = true
        imageLayoutGrid.i(sp)

        // group selector and group area share one click listener
        (binding.groupSelector as LinearLayoutCompat).setOnClickListener(clickListener)
        (binding.groupArea as FrameLayout).setOnClickListener(clickListener)
        // The token is stored before the load job is launched, so onDestroy finds it even if the
        // screen closes while loading.
        loadJob = AlbumLoadToken(3)
        // Runs in lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = LoadImageGroupsJob(this))
    }

    override fun initBinding() {
        // Inflated without a parent; this root becomes binding.root and is what getRootView
        // returns.
        val view = layoutInflater.inflate(R.layout.choose_group_image, null, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.confirm_button
        // Each required view is looked up in turn, and id is set to that view's ID just before the
        // lookup. On the first null the chain stops and the throw below names exactly that view;
        // later views are not searched.
        val confirmButton = ViewBinder.findChildView(view, R.id.confirm_button) as AppCompatTextView?
        if (confirmButton != null) {
            id = R.id.bg_view
            // bg_view must be present but is not kept in the binding.
            if (ViewBinder.findChildView(view, R.id.bg_view) as FrameLayout? != null) {
                id = 2131362415
                val groupArea = ViewBinder.findChildView(view, 2131362415) as FrameLayout?
                if (groupArea != null) {
                    id = 2131362420
                    val folderList = ViewBinder.findChildView(view, 2131362420) as RecyclerView?
                    if (folderList != null) {
                        id = 2131362589
                        val frameLayout = ViewBinder.findChildView(view, 2131362589) as FrameLayout?
                        if (frameLayout != null) {
                            id = 2131362686
                            val textView = ViewBinder.findChildView(view, 2131362686) as TextView?
                            if (textView != null) {
                                id = 2131362784
                                val imageGrid = ViewBinder.findChildView(view, 2131362784) as RecyclerView?
                                if (imageGrid != null) {
                                    id = 2131362957
                                    // Like bg_view, this view must exist but is not passed to the
                                    // binding.
                                    if (ViewBinder.findChildView(view, 2131362957) as AppCompatTextView? != null) {
                                        id = 2131362998
                                        val otherTextView = ViewBinder.findChildView(view, 2131362998) as TextView?
                                        if (otherTextView != null) {
                                            id = 2131363000
                                            val groupSelector = ViewBinder.findChildView(view, 2131363000) as LinearLayoutCompat?
                                            if (groupSelector != null) {
                                                id = 2131363003
                                                val arrowIcon = ViewBinder.findChildView(view, 2131363003) as AppCompatImageView?
                                                if (arrowIcon != null) {
                                                    // Reached only when all ten lookups succeeded; the
                                                    // return skips the throw below.
                                                    binding = ChooseGroupImageBinding(view as FrameLayout, confirmButton,
                                                            groupArea, folderList, frameLayout, textView, imageGrid,
                                                            otherTextView, groupSelector, arrowIcon, 2)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id still holding the ID of the view that was
        // missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * With zero checked, the button shows the plain done string, is disabled and is drawn at half
     * opacity. Otherwise it is enabled, fully opaque and shows the count against maxCount: for
     * checkedCount 3 and maxCount 9 the label is the done string followed by " (3/9)".
     */
    fun updateConfirmButton(checkedCount: Int) {
        if (checkedCount == 0) {
            (binding.confirmButton as AppCompatTextView).setText(R.string.btn_done)
            (binding.confirmButton as AppCompatTextView).isEnabled = false
            (binding.confirmButton as AppCompatTextView).alpha = 0.5f
        } else {
            val doneString = LocalizedStrings.getString(R.string.btn_done)
            val info = TextUtil.concat(doneString, " (", checkedCount.toString(), "/", maxCount.toString(), ")")
            (binding.confirmButton as AppCompatTextView).text = info
            (binding.confirmButton as AppCompatTextView).isEnabled = true
            (binding.confirmButton as AppCompatTextView).alpha = 1.0f
        }
    }

    /**
     * Slides v up by its own height over 500 ms, so a 600-pixel panel moves translationY from 0 to
     * -600, and turns the arrow icon to point down. What happens to v after that is left to
     * AnimationEndListener. onBackPressed calls it while groupArea is visible.
     */
    fun animateOut(v: View) {
        // callback after animation completed
        val listener: Animator.AnimatorListener = AnimationEndListener(0, v)
        // animation state
        (binding.arrowIcon as AppCompatImageView).setImageResource(R.drawable.ic_arrow_down)
        // animation config
        val animation = ObjectAnimator.ofFloat(v, "translationY", 0f, -v.height.toFloat())
        animation.duration = 500
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.start()
        // register callback
        animation.addListener(listener)
    }

    override fun finish() {
        // sPool is a companion field, so the value set after finishing outlives this instance and
        // is what any later instance sees.
        super.finish()
        sPool = EntityAction(15)
    }

    override fun onBackPressed() {
        // close the group list first
        if ((binding.groupArea as FrameLayout).visibility == View.VISIBLE) {
            animateOut(binding.groupArea as FrameLayout)
            return
        }

        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Ignored while imageAdapter is null; otherwise the collect job is launched on the IO
        // dispatcher, off the main thread.
        if (v.id == R.id.confirm_button && imageAdapter != null) {
            lifecycleScope.launch(Dispatchers.IO, block = CollectCheckedImagesJob(this))
        }
    }

    override fun onDestroy() {
        // release job
        if (loadJob != null) {
            // Flagging the token and clearing its d reference comes before the field is nulled, so
            // the token no longer holds what was stored in d.
            loadJob!!.b = true
            loadJob!!.d = null
            loadJob = null
        }
        super.onDestroy()
    }

    companion object {

        /**
         * Shared by all instances; it starts as EntityAction(16) and is replaced each time finish
         * runs.
         */
        @JvmField
        var sPool: Callback = EntityAction(16)

        @JvmStatic
        fun prepareItems(activity: ChooseGroupImageActivity, items: ArrayList<ChooseImageBean>) {
            // If the first loaded item has any non-zero type, a ChooseImageBean(0, null) is
            // inserted at index 0 and the rest shift down by one. A list that already starts with
            // type 0 is left as is, so repeated calls add no second head entry.
            if (ListUtils.first(items).type != 0) {
                items.add(0, ChooseImageBean(0, null))
            }
            // Launched on Dispatchers.Main in the activity's lifecycleScope, so it is cancelled if
            // the activity is destroyed first.
            activity.lifecycleScope.launch(Dispatchers.Main, block = UpdateImageListJob(activity, items))
        }
    }

}
