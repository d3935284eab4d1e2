/*
 * Shows device videos in a four-column grid with a folder list, and returns one chosen or newly
 * recorded video to the caller. initBinding must assign binding before initViews reads it.
 * initViews then starts LoadVideosJob, and prepareItems puts the sMode record cell at the head of
 * the loaded list and passes it to UpdateAdapterJob on the main thread. A tapped cell goes through
 * onVideoClick, which either starts the camera or hands the stored uri straight to one
 * MediaPickCallback. Back first closes the folder panel, and onDestroy releases the load token.
 */
package com.obrolix.common.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.AlbumLoadToken
import com.obrolix.common.R
import com.obrolix.common.bean.ChooseVideoBean

import app.choosevideo.AbsActivity
import app.choosevideo.AnimationEndListener
import app.choosevideo.LoadVideosJob
import app.choosevideo.OnVideoClickListener
import app.choosevideo.UpdateAdapterJob

import java.util.ArrayList
import java.util.LinkedHashMap

import app.adapter.VideoAdapter
import app.adapter.VideoSelectListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.compat.GridSpacingDecoration

import views.ViewBinder

import app.ui.attach.ClickActionListener
import app.layout.ChooseGroupVideoBinding
import app.util.ListUtils
import app.util.i

class ChooseGroupVideoActivity : AbsActivity(), VideoSelectListener, OnVideoClickListener {

    /**
     * Assigned only in initBinding; any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChooseGroupVideoBinding

    /**
     * Taken from the usePreview extra, true when it is absent; the code shown only stores it.
     */
    var usePreview: Boolean = false
    val items: ArrayList<ChooseVideoBean> = ArrayList()

    var videoAdapter: VideoAdapter? = null
    /**
     * Insertion-ordered, so iteration follows the order in which entries were put in.
     */
    val selectedItems = LinkedHashMap<Any, Any>()
    var loadJob: AlbumLoadToken? = null

    override fun allowsCamera(): Boolean {
        return true
    }

    override fun initViews() {
        val i = intent
        i.getBooleanExtra("useCamera", true)
        usePreview = i.getBooleanExtra("usePreview", true)

        // initialize content view
        val contentView = binding.imageGrid as RecyclerView
        contentView.setHasFixedSize(true)
        // Four cells per row.
        val imageGridManager = GridLayoutManager(this, 4)
        contentView.layoutManager = imageGridManager

        // setup item spacing
        val sp = GridSpacingDecoration(context)
        sp.includeEdge = true
        contentView.i(sp)

        // initialize group list
        val groupList = binding.folderList as RecyclerView
        groupList.setHasFixedSize(true)
        // Orientation 1 is vertical and not reversed, so folders list from top to bottom.
        val groupListManager = LinearLayoutManager(this, 1, false)
        groupList.layoutManager = groupListManager

        // group selector and group area share one click listener
        (binding.groupSelector as LinearLayoutCompat).setOnClickListener(clickListener)
        (binding.groupArea as FrameLayout).setOnClickListener(clickListener)
        // The token is stored before the load starts, so onDestroy can release it even when the
        // screen closes mid-load.
        loadJob = AlbumLoadToken(4)
        // Tied to lifecycleScope, so the load is cancelled along with the activity.
        lifecycleScope.launch(block = LoadVideosJob(this))
    }

    override fun initBinding() {
        // Inflated with no parent; this root becomes binding.root.
        val view = layoutInflater.inflate(R.layout.choose_group_video, null, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.bg_view
        // Every lookup first writes its ID into id, so the throw at the end names the first view
        // that is missing. This layout has no confirm button to find, so the chain starts at
        // bg_view.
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
                        val textView = ViewBinder.findChildView(view, 2131362686) as AppCompatTextView?
                        if (textView != null) {
                            id = 2131362784
                            val imageGrid = ViewBinder.findChildView(view, 2131362784) as RecyclerView?
                            if (imageGrid != null) {
                                id = 2131362957
                                // This view has to exist but is not handed to the binding.
                                if (ViewBinder.findChildView(view, 2131362957) as AppCompatTextView? != null) {
                                    id = 2131362998
                                    val otherTextView = ViewBinder.findChildView(view, 2131362998) as AppCompatTextView?
                                    if (otherTextView != null) {
                                        id = 2131363000
                                        val groupSelector = ViewBinder.findChildView(view, 2131363000) as LinearLayoutCompat?
                                        if (groupSelector != null) {
                                            id = 2131363003
                                            val arrowIcon = ViewBinder.findChildView(view, 2131363003) as AppCompatImageView?
                                            if (arrowIcon != null) {
                                                // Reached only when all nine views were found; the
                                                // return skips the throw.
                                                binding = ChooseGroupVideoBinding(view as FrameLayout, groupArea,
                                                        folderList, frameLayout, textView, imageGrid, otherTextView,
                                                        groupSelector, arrowIcon, 5)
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
        // Only hit after a null lookup; id holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Initialized when the activity is constructed, so it already exists when initViews attaches
     * it to groupSelector and groupArea.
     */
    val clickListener = ClickActionListener(7, this)

    /**
     * Moves v from translationY 0 to minus its own height over 500 ms, so a 400-pixel panel ends
     * at -400, and sets the arrow icon to point down. Whatever follows the animation is left to
     * AnimationEndListener.
     */
    fun animateOut(v: View) {
        // callback after animation completed
        val listener: Animator.AnimatorListener = AnimationEndListener(1, v)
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

    override fun onBackPressed() {
        // close the group list first
        if ((binding.groupArea as FrameLayout).visibility == View.VISIBLE) {
            animateOut(binding.groupArea as FrameLayout)
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // release job
        if (loadJob != null) {
            // The token is flagged and its d cleared before the field is nulled, so it keeps no
            // reference to what was held in d.
            loadJob!!.b = true
            loadJob!!.d = null
            loadJob = null
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_group_video
    }

    override fun getRootView(): View {
        return binding.root as FrameLayout
    }

    /**
     * A tapped grid cell: the record cell (type 0) opens the camera, a device video is taken as it
     * is. Either way the video is copied into the app's cache (MediaPickCallback kind 3) and the
     * screen returns "videoPath" and "videoDuration" (ms) to its caller.
     */
    override fun onVideoClick(bean: ChooseVideoBean) {
        // Builds the reply: path must be a String and duration a Long, or the casts throw
        // ClassCastException. finish() follows setResult, so the caller receives RESULT_OK with
        // both extras.
        val answer: (Any, Any) -> Any? = { path, duration ->
            setResult(RESULT_OK, android.content.Intent().putExtra("videoPath", path as String).putExtra("videoDuration", duration as Long))
            finish()
        }
        // One callback serves both branches, so recorded and picked videos end in answer in the
        // same way.
        val copy = app.media.MediaPickCallback(this, answer, 3)
        // sMode is 0, the type that prepareItems gives the leading record cell.
        if (bean.type == sMode) {
            app.media.startIntentForResult(this, android.content.Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE), copy)
        } else {
            // No activity is started here: an Intent carrying bean.uri is fed directly to copy, as
            // if it were a returned pick result.
            copy.onActivityResult(android.content.Intent().setData(bean.uri))
        }
    }

    companion object {

        /**
         * Type value that marks the record cell; it is compared in onVideoClick and prepareItems.
         */
        @JvmField
        val sMode = 0

        @JvmStatic
        fun prepareItems(activity: ChooseGroupVideoActivity, items: ArrayList<ChooseVideoBean>) {
            // When the first video's type is anything other than 0, a ChooseVideoBean(0, null) is
            // inserted at index 0. A list already headed by the record cell is unchanged, so
            // repeated calls never add a second one.
            if (ListUtils.first(items).type != sMode) {
                items.add(0, ChooseVideoBean(sMode, null))
            }
            // Runs on Dispatchers.Main within the activity's lifecycleScope and is cancelled if
            // the activity goes away first.
            activity.lifecycleScope.launch(Dispatchers.Main, block = UpdateAdapterJob(activity, items))
        }
    }

}
