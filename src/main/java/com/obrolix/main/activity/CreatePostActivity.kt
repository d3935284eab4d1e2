/*
 * Builds and runs the screen where a user writes a post, which has an optional title, body text,
 * topic and location, and either up to 18 images or one local video. It then hands the post to an
 * upload task, or saves or discards a draft on exit. initViews wires the views, an ExoPlayer
 * instance and the image list, then fills the form from the launching intent or a stored draft.
 * postMode records the attachment kind: addChosenImages sets 1, setVideo sets 2 and resetPostState
 * returns it to 0. Submit reads postMode to choose the task type. The activity registers with
 * EventBus at start and unregisters in releasePlayer, and it finishes when a
 * CreateUploadPostTaskEvent arrives.
 */
package com.obrolix.main.activity

import com.google.android.exoplayer2.upstream.FileDataSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe as j
import com.google.android.exoplayer2.ExoPlayer as G_2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer.Builder as q_2
import app.api.ApiClient as AccountParams
import action.PostImageClickListener
import app.post2.PostImageAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.common.ClipboardHolder as AppHolder
import app.choosevideo.AbsActivity
import app.popup.CallbackAdapter
import com.coorchice.library.SuperTextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.bean.LocationInfo
import com.obrolix.common.bean.PostDraftEntity
import com.obrolix.main.R
import com.obrolix.main.bean.ActiveImageBean
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import context.ContextProvider
import app.ui.listeners.CreatePostAction
import createpost.CreatePostCallback
import app.ui.listeners.CreatePostClickListener
import app.ui.listeners.CreatePostLocationListener
import app.ui.listeners.CreatePostButtonListener
import app.ui.listeners.CreatePostRunnable
import createpost.CreatePostTextWatcher
import app.ui.listeners.DismissListener
import app.ui.listeners.LocationToggleAction
import app.ui.listeners.SubmitCallback
import app.ui.listeners.PostEditCallback as TitleGenerateCallback
import app.ui.listeners.VideoPlayerListener
import app.dynamic.dialog.BottomActionSheet
import app.dynamic.dialog.BottomConfirmSheet
import app.dynamic.dialog.TopicListFragment
import app.dispatch.DispatchRunnable
import dragsort.DragSortCallback
import app.chat.ChatActionFunction
import app.post.PostActionHandler
import strings.StringTrimmer as GsonHelper
import listener.ListenerAdapter
import app.dispatch4.LocalMediaItem
import org.greenrobot.eventbus.ThreadMode
import app.player.PlayerManager
import app.model.FeedUtils as CreateUploadPostTaskEvent
import app.model.PostTaskFactory
import app.model.TopicFeedItem as UploadPostTask
import app.model.DebugConfig as UploadPostTaskManager
import app.media.AppUtils
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.media.TextUtil
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import java.io.File
import java.util.Collections
import kotlin.math.min

/**
 * Post editor activity; it also acts as the click listener for the submit, topic, location,
 * media-picker and expand controls.
 */
class CreatePostActivity : AbsActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun discardDraftAndExit(activity: CreatePostActivity) {
            PostTaskFactory.clearDraft(true)
            activity.releasePlayer()
            activity.superOnBackPressed()
        }

        @JvmStatic
        fun saveDraftAndExit(activity: CreatePostActivity) {
            val mode = activity.postMode
            val title = activity.titleEditText!!.text.toString()
            val content = activity.contentEditText!!.text.toString()
            val topic = activity.topicBean
            val location = activity.locationInfo
            // Reads the adapter's current image files, so a reordering by drag is kept in the
            // draft.
            val images = activity.imageAdapter!!.getExistingImageFiles()
            val file = activity.videoFile
            PostTaskFactory.saveDraft(mode, title, content, topic, location, images, file?.absolutePath, activity.videoDurationMs, null, 0)
            activity.releasePlayer()
            activity.superOnBackPressed()
        }

        /** [discardDraftAndExit] under the name the exit sheet's action (CreatePostAction 2) calls. */
        @JvmStatic
        fun discardAndExit(activity: CreatePostActivity) {
            discardDraftAndExit(activity)
        }

        /** [generateTitle] under the name the title buttons (CreatePostButtonListener) call. */
        @JvmStatic
        fun requestAiTitle(activity: CreatePostActivity, content: String, regenerate: Boolean) {
            generateTitle(activity, content, regenerate)
        }

        // Switches the title button into its "generating" state and asks the server for a title.
        @JvmStatic
        fun generateTitle(activity: CreatePostActivity, content: String, regenerate: Boolean) {
            // The animator is built on the first call only and reused afterwards, so later calls
            // restart the same 3000 ms infinite loop instead of stacking new ones.
            if (activity.titleAnimator == null) {
                // The animated value runs from 0 to the message count, which is 3 here, and
                // ListenerAdapter kind 3 receives each update.
                activity.titleAnimator = ValueAnimator.ofInt(0, activity.generateStatusMessages.size)
                activity.titleAnimator!!.setDuration(3000L)
                activity.titleAnimator!!.addUpdateListener(ListenerAdapter(3, activity))
                activity.titleAnimator!!.setRepeatCount(ValueAnimator.INFINITE)
                activity.titleAnimator!!.setRepeatMode(ValueAnimator.RESTART)
            }
            // Both the button and its row lose their click listeners while the request runs, so
            // taps during generation send no second request; the callback is left to restore them.
            activity.generateTitleButton.setOnClickListener(null)
            activity.titleAnimator!!.start()
            val button = activity.generateTitleButton
            button.R1 = 862412031
            button.U1 = null
            button.postInvalidate()
            val button1 = activity.generateTitleButton
            button1.S1 = 6774015
            button1.U1 = null
            button1.postInvalidate()
            activity.generateTitleButton.setTextColor(-10003201)
            activity.generateStatusText.text = LocalizedStrings.getString(2131951839)
            activity.generateTitleView.setOnClickListener(null)
            val callback = TitleGenerateCallback(activity, regenerate)
            val request = ApiClient.getInstance().createRequest("Dynamic.AiGenerateTitle", "generatePostTitle")
            // The token sent is the token field of what appendUid returns after adding the "uid"
            // parameter to this request.
            request.params("token", AccountParams.appendUid(request, "uid").token)
            request.params("content", content)
            // The server reply goes to PostEditCallback, which is told whether this was a
            // regenerate request.
            request.execute(callback)
        }

        @JvmStatic
        fun requestCurrentLocation(activity: CreatePostActivity) {
            val request = TencentLocationRequest.create()
            // One fresh fix is requested with a zero interval, and its result is delivered to
            // locationListener on the main looper.
            request.setInterval(0L)
            request.setRequestLevel(3)
            TencentLocationManager.setUserAgreePrivacy(true)
            // The location text shows the locating string at half opacity until the listener
            // replaces it.
            activity.locationText.setText(R.string.app_locating)
            activity.locationText.alpha = 0.5f
            val appHolder = AppHolder.instance
            TencentLocationManager.getInstance(ContextProvider.getAppContext())
                .requestSingleFreshLocation(request, activity.locationListener, Looper.getMainLooper())
        }
    }

    /**
     * Root layout whose bottom padding follows the keyboard height in onKeyboardHeightChanged.
     */
    lateinit var rootContentView: View

    var topicIcon: ImageView? = null
    var topicRemoveView: View? = null
    var topicTextView: TextView? = null
    var topicChevronView: View? = null
    var topicPlaceholderView: View? = null
    /**
     * Shown with the draft's save time when loadDraft finds a draft, and hidden otherwise.
     */
    lateinit var draftHintView: TextView

    lateinit var locationIcon: ImageView
    lateinit var locationText: TextView

    @JvmField var titleEditText: EditText? = null
    lateinit var titleCounterView: TextView

    lateinit var generateTitleView: View
    lateinit var generateTitleButton: SuperTextView
    /** The title row asks for an AI title; once one came back, the button opens the picker with it. */
    val imageOptionListener = CreatePostButtonListener(this, 0)
    val draftOptionListener = CreatePostButtonListener(this, 2)
    /** The picker row's listener while it offers the generated title: generate again. */
    @JvmField val videoOptionListener = CreatePostButtonListener(this, 1)
    lateinit var generateStatusText: TextView

    /**
     * Three callback instances of kinds 0, 1 and 2, created once with the activity so each has one
     * fixed listener object.
     */
    val firstCallback = CreatePostCallback(this, 0)
    val secondCallback = CreatePostCallback(this, 1)
    val thirdCallback = CreatePostCallback(this, 2)

    /**
     * Status messages that the title animator's listener can step through while a title is being
     * generated.
     */
    val generateStatusMessages: Array<String> = arrayOf(
        LocalizedStrings.getString(2131951837),
        LocalizedStrings.getString(2131951838),
        LocalizedStrings.getString(2131951836)
    )

    /**
     * Created lazily by generateTitle and kept for the activity's life.
     */
    var titleAnimator: ValueAnimator? = null

    @JvmField var contentEditText: EditText? = null
    lateinit var countText: TextView

    var attachmentsView: View? = null
    lateinit var imageRecyclerView: RecyclerView
    /**
     * Holds the image beans, including a trailing placeholder bean without a file while fewer than
     * 18 images are present.
     */
    @JvmField var imageAdapter: PostImageAdapter? = null
    var dragCallback: DragSortCallback? = null
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Rebuilt by syncImageList from the adapter's files, each wrapped as a LocalMediaItem of kind
     * 0, and sent as the media list of an image post.
     */
    var chosenImageFiles: ArrayList<LocalMediaItem>? = null

    var videoContainer: View? = null
    lateinit var videoCoverView: View
    lateinit var playIconView: AppCompatImageView
    /**
     * Set by setVideo and cleared by resetPostState; a non-null value counts as media in
     * updateContentHeight.
     */
    var videoFile: File? = null
    lateinit var videoDurationView: TextView
    var videoDurationText: String? = null
    lateinit var player: G_2

    /**
     * Both runnables are posted elsewhere on mainHandler; resetPostState and onPause remove them
     * so they do not run after the video is cleared or the screen pauses.
     */
    @JvmField var pendingShowRunnable: DispatchRunnable? = null
    @JvmField var pendingHideRunnable: CreatePostRunnable? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    lateinit var expandButton: ImageView
    @JvmField var submitButton: View? = null
    lateinit var bottomActionView: TextView

    var topicBean: ActiveTopicBean? = null
    /**
     * True after the expand button enlarges the body field; updateContentHeight and the expand
     * toggle both read it to choose the height.
     */
    var contentExpanded = false
    @JvmField var hasMedia = false
    /**
     * Set when a loaded draft carried a location. While it is true and locationInfo is null, the
     * submit button is dimmed and submit does nothing.
     */
    @JvmField var hasLocationDraft = false

    @JvmField var currentLocation: TencentLocation? = null
    @JvmField var locationInfo: LocationInfo? = null
    /**
     * 0 for a text post, 1 for images and 2 for a video; submit sends it as the task type.
     */
    var postMode = DEFAULT_MODE

    @JvmField var pickerView: View? = null
    @JvmField var photoPickerView: View? = null
    /**
     * Exit sheet created and shown only while this field is null.
     */
    var exitConfirmDialog: BottomActionSheet? = null
    var draftEntity: PostDraftEntity? = null
    /**
     * The video as a LocalMediaItem of kind 1, sent as the single media item of a video post.
     */
    var videoItem: LocalMediaItem? = null
    var videoDurationMs: Long? = null

    val locationListener = CreatePostLocationListener(this)

    override fun getLayoutId(): Int = R.layout.create_post_activity

    override fun initViews() {
        // Registration comes first so the upload event can finish the activity; releasePlayer
        // undoes it.
        EventBus.getDefault().register(this)

        rootContentView = findViewById(R.id.root_layout)
        // The player is built before it is bound to the player view and before any call that reads
        // it, such as setVideo from loadDraft.
        player = q_2(this).a()
        videoContainer = findViewById(R.id.video_container)
        val playerView = findViewById<StyledPlayerView>(R.id.sp_player_view)
        playerView.player = player

        videoDurationView = findViewById(R.id.tv_video_duration)
        findViewById<View>(R.id.iv_delete_video).setOnClickListener(CreatePostClickListener(this, 1))
        videoCoverView = findViewById(R.id.view_video_cover)
        playIconView = findViewById(R.id.iv_play)
        val videoClickListener = CreatePostClickListener(this, 2)
        playerView.setOnClickListener(videoClickListener)
        videoCoverView.setOnClickListener(videoClickListener)
        player.l.a(VideoPlayerListener(this, 1))

        // Created once here, so resetPostState and onPause always have this runnable to remove.
        pendingShowRunnable = DispatchRunnable(10, this)
        draftHintView = findViewById(R.id.tv_video_draft_hint)

        locationIcon = findViewById(R.id.iv_location)
        locationIcon.setOnClickListener(this)
        locationText = findViewById(R.id.tv_location)
        bottomActionView = findViewById(R.id.tv_btn_save_and_preview)
        bottomActionView.setOnClickListener(CreatePostClickListener(this, DEFAULT_MODE))

        titleEditText = findViewById(R.id.et_title)
        titleCounterView = findViewById(R.id.tv_title_count)
        // The counter starts at 0/20; the 20 matches the title length limit checked on submit.
        titleCounterView.text = "0/20"
        pickerView = findViewById(R.id.picker_layout)
        photoPickerView = findViewById(R.id.rl_pick_photo)
        generateTitleButton = findViewById(R.id.akuy_generating)
        generateStatusText = findViewById(R.id.tv_generating)
        generateTitleView = findViewById(R.id.ll_ai_generate_title)
        // The AI title starts from its first state (PostEditCallback puts it back there on failure).
        generateTitleView.setOnClickListener(imageOptionListener)
        // Watcher kind 0 follows the title field, and kind 1 follows the body field below.
        titleEditText!!.addTextChangedListener(CreatePostTextWatcher(this, DEFAULT_MODE))

        submitButton = findViewById(R.id.tv_submit)
        submitButton!!.setOnClickListener(this)
        findViewById<View>(R.id.ll_topic).setOnClickListener(this)
        topicTextView = findViewById(R.id.tv_topic)
        topicIcon = findViewById(R.id.iv_topic)
        topicChevronView = findViewById(R.id.item_divider_right)
        topicPlaceholderView = findViewById(R.id.tv_hint_select_topic)
        topicRemoveView = findViewById(R.id.tv_topic_delete)
        topicRemoveView!!.setOnClickListener(this)

        attachmentsView = findViewById(R.id.ll_upload)

        contentEditText = findViewById(R.id.et_content)
        countText = findViewById(R.id.tv_btn_content)

        expandButton = findViewById(R.id.iv_to_full_screen_edit)

        val expandLayout = findViewById<View>(R.id.ll_to_edit_full_screen)
        expandButton.setOnClickListener(this)
        expandLayout.setOnClickListener(this)
        contentEditText!!.addTextChangedListener(CreatePostTextWatcher(this, 1))

        val intent = getIntent()
        findViewById<View>(R.id.iv_select_photo).setOnClickListener(this)
        findViewById<View>(R.id.iv_select_video).setOnClickListener(this)
        imageRecyclerView = findViewById(R.id.recycler_post_image)
        imageRecyclerView.visibility = View.GONE
        imageRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        imageAdapter = PostImageAdapter(mContext)
        // The drag callback works on the adapter's own bean list, so a drag reorders the same list
        // that addChosenImages and the draft read.
        dragCallback = DragSortCallback(imageAdapter!!, imageAdapter!!.imageBeans)
        imageAdapter!!.itemDragCallback = dragCallback
        // CreatePostAction kind 3 is notified when an item is moved.
        dragCallback!!.onMoveListener = CreatePostAction(this, 3)
        itemTouchHelper = ItemTouchHelper(dragCallback!!)
        itemTouchHelper!!.attachToRecyclerView(imageRecyclerView)
        imageAdapter!!.itemClickListener = PostImageClickListener(8, this)
        imageRecyclerView.adapter = imageAdapter

        // The intent topic is set before any draft loads; loadDraft fills the topic only when
        // topicBean is still null, so this topic wins over a draft's.
        val topic = intent.getParcelableExtra<ActiveTopicBean>("DATA")
        topic?.let { setTopic(it.id, it.name) }

        val incomingIntent = getIntent()
        val chosenImages = incomingIntent.getStringArrayListExtra("chooseImage")
        val chatChosenImages = incomingIntent.getStringArrayListExtra("chatChooseImage")
        // Images can arrive from the picker ("chooseImage") or from a chat ("chatChooseImage").
        // Chat images are added straight away only when no draft is stored. If a draft exists, it
        // is loaded first and a confirm sheet decides whether the chat images replace it.
        // Picker-only images with no chat list are added straight away.
        if (!chosenImages.isNullOrEmpty() || !chatChosenImages.isNullOrEmpty()) {
            val draftJson = PostTaskFactory.getDraft()
            if (TextUtils.isEmpty(draftJson) && !chatChosenImages.isNullOrEmpty()) {
                // The chat list is copied under "chooseImage" because addChosenImages reads only
                // that extra.
                incomingIntent.putStringArrayListExtra("chooseImage", ArrayList(chatChosenImages))
                addChosenImages(incomingIntent, false)
            } else if (!chatChosenImages.isNullOrEmpty() && !TextUtils.isEmpty(draftJson)) {
                loadDraft()
                BottomConfirmSheet().apply {
                    // The sheet's action uses CreatePostAction kind 0, and on dismiss
                    // ChatActionFunction kind 3 gets the intent and the chat images to apply.
                    actionListener = CreatePostAction(this@CreatePostActivity, DEFAULT_MODE)
                    onDismiss = ChatActionFunction(this@CreatePostActivity, incomingIntent, chatChosenImages, 3)
                }.show(supportFragmentManager, "OverridePostDraftConfirmDialog")
            } else if (chatChosenImages.isNullOrEmpty()) {
                // Only picker images reach this case, and they are added without loading the
                // stored draft.
                addChosenImages(incomingIntent, false)
            }
        } else {
            // With no incoming images, the stored draft, if any, fills the form.
            loadDraft()
        }
    }

    override fun onKeyboardHeightChanged(height: Int, isOpen: Boolean) {
        // Outside full screen the navigation bar height is taken off; for example, an 800 px
        // keyboard with a 120 px bar gives 680 px of bottom padding.
        var padding = height
        if (!isFullScreen()) {
            padding -= navigationBarHeight
        }
        if (isOpen) {
            // The save-and-preview button is hidden while the keyboard is open.
            bottomActionView.visibility = View.GONE
        } else {
            bottomActionView.visibility = View.VISIBLE
        }
        rootContentView.setPadding(0, 0, 0, padding)
    }

    override fun onBottomInsetChanged(bottomInset: Int) {
        val params = bottomActionView.layoutParams as ViewGroup.MarginLayoutParams
        // The button sits 30 dp above the bottom inset; an inset of 48 px adds 48 px to that
        // margin.
        params.bottomMargin = DensityUtils.dipToPxInt(30) + bottomInset
        bottomActionView.layoutParams = params
    }

    /**
     * Removes the video and returns the form to text mode, restoring the attachment row and
     * recomputing the submit state and body height.
     */
    fun resetPostState() {
        videoFile = null
        videoDurationMs = null
        videoDurationText = null
        player.Q0()
        videoCoverView.alpha = 1.0f
        videoCoverView.visibility = View.VISIBLE
        playIconView.setImageResource(R.mipmap.app_ic_video_play)
        videoContainer?.visibility = View.GONE
        pendingHideRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingShowRunnable?.let { mainHandler.removeCallbacks(it) }
        if (attachmentsView?.visibility != View.VISIBLE) {
            attachmentsView?.visibility = View.VISIBLE
        }
        postMode = DEFAULT_MODE
        submitButton?.let {
            // The submit button is dimmed when the body is empty or when a draft location has not
            // been set yet; only the body text is checked, not the title.
            if (TextUtils.isEmpty(contentEditText!!.text.toString())) {
                it.alpha = 0.5f
            } else if (hasLocationDraft && locationInfo == null) {
                it.alpha = 0.5f
            } else {
                it.alpha = 1.0f
            }
        }
        updateContentHeight()
    }

    /**
     * Undoes the selected look that setTopic applies; it does not touch topicBean.
     */
    fun clearTopic() {
        topicTextView?.setText(R.string.app_select_topic)
        topicTextView?.setTextColor(Color.parseColor("#FF626577"))
        if (topicPlaceholderView?.visibility != View.VISIBLE) {
            topicPlaceholderView?.visibility = View.VISIBLE
        }
        if (topicRemoveView?.visibility != View.GONE) {
            topicRemoveView?.visibility = View.GONE
        }
        if (topicChevronView?.visibility != View.VISIBLE) {
            topicChevronView?.visibility = View.VISIBLE
        }
        topicIcon?.setImageResource(R.mipmap.app_ic_topic)
    }

    fun syncImageList() {
        val adapter = imageAdapter ?: return
        val existingFiles = adapter.getExistingImageFiles()
        // Dragging is turned off while the placeholder bean exists and on when all 18 slots hold
        // images; the helper is then attached again to the recycler.
        if (imageAdapter!!.hasAddItem) {
            dragCallback!!.dragEnabled = false
        } else {
            dragCallback!!.dragEnabled = true
        }
        itemTouchHelper!!.attachToRecyclerView(imageRecyclerView)
        // The list is shown and chosenImageFiles is rebuilt only when files exist, otherwise the
        // list is hidden.
        if (existingFiles != null && existingFiles.isNotEmpty()) {
            imageRecyclerView.visibility = View.VISIBLE
            chosenImageFiles?.clear()
            chosenImageFiles = ArrayList()
            existingFiles.forEach {
                chosenImageFiles!!.add(LocalMediaItem(it, DEFAULT_MODE))
            }
        } else {
            imageRecyclerView.visibility = View.GONE
        }
    }

    fun updateContentHeight() {
        // Media means at least one image or a video file.
        hasMedia = imageAdapter!!.countExistingImages() != 0 || videoFile != null
        val params = contentEditText!!.layoutParams
        // Heights are 100 dp with media or 200 dp without, and 200 dp or 300 dp when expanded; the
        // expand toggle in onClick uses the same values.
        if (hasMedia) {
            if (contentExpanded) {
                params.height = DensityUtils.dipToPxInt(200)
            } else {
                params.height = DensityUtils.dipToPxInt(100)
            }
        } else if (contentExpanded) {
            params.height = DensityUtils.dipToPxInt(300)
        } else {
            params.height = DensityUtils.dipToPxInt(200)
        }
        contentEditText!!.layoutParams = params
    }

    fun releasePlayer() {
        // Called from both exit helpers and from onDestroy, so it can run more than once on one
        // exit path.
        EventBus.getDefault().unregister(this)
        player.B1()
    }

    fun loadDraft() {
        val draftJson = PostTaskFactory.getDraft()
        // A missing or empty stored string gives no draft; otherwise the JSON is parsed into
        // PostDraftEntity.
        draftEntity = if (draftJson != null && draftJson.isNotEmpty()) {
            GsonHelper.getGson().fromJson(draftJson, PostDraftEntity::class.java)
        } else {
            null
        }
        if (draftEntity == null) {
            draftHintView.visibility = View.GONE
            return
        }
        setToolbarTitle(LocalizedStrings.getString(2131952459))
        // The hint shows the draft's timestamp formatted as "yyyy-MM-dd HH:mm".
        draftHintView.setText(LocalizedStrings.getFormattedString(2131952369, AppUtils.formatTime(draftEntity!!.timestamp, "yyyy-MM-dd HH:mm")))
        draftHintView.visibility = View.VISIBLE
        // Empty draft fields leave the matching fields as they are.
        if (!TextUtils.isEmpty(draftEntity!!.title)) {
            titleEditText!!.setText(draftEntity!!.title)
        }
        if (!TextUtils.isEmpty(draftEntity!!.content)) {
            contentEditText!!.setText(draftEntity!!.content)
        }
        if (topicBean == null) {
            topicBean = draftEntity!!.topicInfo
            if (topicBean != null) {
                setTopic(topicBean!!.id, topicBean!!.name)
            }
        }
        locationInfo = draftEntity!!.locationInfo
        if (locationInfo != null) {
            hasLocationDraft = true
            locationIcon.setImageResource(R.mipmap.app_ic_location_light)
            locationText.alpha = 1.0f
            // Shown as city and district joined by a middle dot.
            locationText.text = locationInfo!!.city + "·" + locationInfo!!.district
        }
        if (draftEntity!!.pics != null && draftEntity!!.pics!!.isNotEmpty()) {
            val intent = Intent()
            intent.putStringArrayListExtra("chooseImage", draftEntity!!.pics)
            // Draft images are added without scrolling the list.
            addChosenImages(intent, false)
        }
        // When a draft holds both images and a video, setVideo runs last, so postMode ends at 2.
        if (!TextUtils.isEmpty(draftEntity!!.video)) {
            val intent = Intent()
            intent.putExtra("videoPath", draftEntity!!.video)
            intent.putExtra("videoDuration", draftEntity!!.videoDuration)
            setVideo(intent)
        }
    }

    /**
     * Adds image paths from the "chooseImage" extra to the adapter, up to 18 images in all, then
     * switches the form to image mode.
     */
    fun addChosenImages(intent: Intent, scrollToEnd: Boolean) {
        val chosenImages = intent.getStringArrayListExtra("chooseImage")
        if (!chosenImages.isNullOrEmpty()) {
            if (imageAdapter != null) {
                var index = 0
                hasMedia = true
                // The submit button is dimmed only while a draft location is still pending.
                if (hasLocationDraft && locationInfo == null) {
                    submitButton!!.alpha = 0.5f
                } else {
                    submitButton!!.alpha = 1.0f
                }
                val beans = imageAdapter!!.imageBeans
                // Beans without a file, such as the trailing placeholder, take the first chosen
                // paths in order. For example, 3 images plus a placeholder and 5 chosen paths give
                // the placeholder path 1, leaving index at 1.
                beans.forEach {
                    if (it.imageFile == null) {
                        it.imageFile = File(chosenImages[index])
                        index++
                    }
                }
                // In that example, 4 beans leave 14 free slots, and min(14, 5 - 1) adds 4 beans,
                // for 8 beans in all.
                val remaining = 18 - beans.size
                if (remaining > 0) {
                    val count = min(remaining, chosenImages.size - index)
                    for (i in 0 until count) {
                        beans.add(ActiveImageBean(File(chosenImages[index + i])))
                    }
                }
                // Below 18 beans a new placeholder is appended, so the example ends with 9 beans
                // and hasAddItem true; at 18 no placeholder is added.
                if (beans.size < 18) {
                    imageAdapter!!.hasAddItem = true
                    beans.add(ActiveImageBean())
                } else {
                    imageAdapter!!.hasAddItem = false
                }
                imageAdapter!!.updateIndexes()
                imageAdapter!!.notifyDataSetChanged()
                // The image list is synced and the body height recomputed after the adapter
                // changes, because both read the updated beans.
                syncImageList()
                updateContentHeight()
                if (scrollToEnd) {
                    imageRecyclerView.apply {
                        val count = adapter?.itemCount ?: 0
                        if (count > 0) {
                            // With scrollToEnd, the last position (item count minus 1) is passed
                            // to j0.
                            j0(count - 1)
                        }
                    }
                }
            }
            // The attachment row and postMode change even when the adapter is null.
            if (attachmentsView != null && attachmentsView!!.visibility != View.GONE) {
                attachmentsView?.visibility = View.GONE
            }
            postMode = 1
        } else {
            // An empty or missing list leaves postMode unchanged and only recomputes the body
            // height.
            updateContentHeight()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK (-1) results with data are handled; 10001 brings images and scrolls to
        // them, 10002 a video, and 10004 a topic from the "classID" and "className" extras.
        if (resultCode == -1 && data != null) {
            if (requestCode == 10001) {
                addChosenImages(data, true)
            } else if (requestCode == 10002) {
                setVideo(data)
            } else if (requestCode == 10004) {
                setTopic(data.getStringExtra("classID"), data.getStringExtra("className"))
            }
        }
    }

    override fun onBackPressed() {
        if (AppUtils.canTriggerNow()) {
            PlayerManager.reset()
            // The form counts as blank when the title and body are empty and the mode is text; a
            // blank form leaves without asking and deletes the stored draft.
            if ((titleEditText == null || titleEditText!!.text.length <= 0) && postMode == 0) {
                if (contentEditText == null || contentEditText!!.text.length <= 0) {
                    PostTaskFactory.clearDraft(true)
                    super.onBackPressed()
                    return
                }
            }
            if (exitConfirmDialog == null) {
                val dialog = BottomActionSheet()
                exitConfirmDialog = dialog
                // DismissListener kind 0 is notified when the sheet closes; CreatePostAction kinds
                // 1 and 2 handle its two buttons.
                dialog.dismissListener = DismissListener(DEFAULT_MODE, this)
                val fragmentManager = supportFragmentManager
                val action = CreatePostAction(this, 1)
                val secondAction = CreatePostAction(this, 2)
                dialog.onFirstAction = action
                dialog.onSecondAction = secondAction
                dialog.show(fragmentManager, "ExitPostConfirmDialog")
            }
        }
    }

    // Lets the companion helpers fall back to the default back handling.
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        if (!AppUtils.canTriggerNow()) {
            return
        }
        val viewId = view.id
        when (viewId) {
            R.id.tv_submit -> {
                PlayerManager.reset()
                // Submit does nothing while a draft location is still pending.
                if (!hasLocationDraft || locationInfo != null) {
                    val titleText = titleEditText!!.text.toString()
                    // Titles over 20 characters are refused with a toast that names the limit.
                    if (titleText.length > 20) {
                        AppUtils.showToast(LocalizedStrings.getFormattedString(2131952655, 20))
                        return
                    }
                    // Only a text post needs non-blank body text; image and video posts may have
                    // an empty body.
                    if (postMode == 0 && TextUtils.isEmpty(contentEditText!!.text.toString().trim())) {
                        AppUtils.showToastById(R.string.app_input_post_content)
                        return
                    }
                    if (postMode == 1) {
                        // chosenImageFiles is rebuilt from the adapter first, so the task gets the
                        // current order and set of images.
                        syncImageList()
                        val task = UploadPostTask()
                        task.type = -1
                        task.title = ""
                        task.content = ""
                        task.status = 0
                        task.mediaItems = emptyList()
                        task.type = 1
                        task.title = titleEditText!!.text.toString()
                        task.content = contentEditText!!.text.toString()
                        task.topic = topicBean
                        task.location = locationInfo
                        task.mediaItems = if (chosenImageFiles != null) chosenImageFiles else emptyList()
                        // Submitting does not finish the screen; the CreateUploadPostTaskEvent
                        // handler does.
                        UploadPostTaskManager.submit(task)
                        return
                    } else if (postMode == 2) {
                        // A missing or empty video file makes submit return without a message.
                        if (videoFile == null || videoFile!!.length() == 0L || !videoFile!!.exists()) {
                            return
                        }
                        val images = ArrayList<LocalMediaItem?>()
                        images.add(videoItem)
                        val task = UploadPostTask()
                        task.type = -1
                        task.title = ""
                        task.content = ""
                        task.status = 0
                        task.mediaItems = emptyList()
                        task.type = 2
                        task.title = titleEditText!!.text.toString()
                        task.content = contentEditText!!.text.toString()
                        task.topic = topicBean
                        task.location = locationInfo
                        task.mediaItems = images
                        task.videoDuration = videoDurationMs
                        UploadPostTaskManager.submit(task)
                        return
                    } else {
                        val task = UploadPostTask()
                        task.type = -1
                        task.title = ""
                        task.content = ""
                        task.status = 0
                        task.mediaItems = emptyList()
                        task.type = 0
                        task.title = titleEditText!!.text.toString()
                        task.content = contentEditText!!.text.toString()
                        task.topic = topicBean
                        task.location = locationInfo
                        UploadPostTaskManager.submit(task)
                        return
                    }
                }
            }
            R.id.iv_select_photo -> {
                // The picker is offered the free slots, 18 minus the current images; with 5 images
                // it may return up to 13.
                AppUtils.requestImagePermission(this, 18 - (imageAdapter?.countExistingImages() ?: 0), CallbackAdapter(4, this))
                return
            }
            R.id.iv_select_video -> {
                AppUtils.requestVideoPermission(this, PostActionHandler(1, this))
                return
            }
            R.id.iv_location -> {
                // CoarseLocation and fine location permissions are requested, and
                // LocationToggleAction runs with the result.
                AppUtils.requestPermissions(this, LocationToggleAction(this), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                return
            }
            R.id.tv_topic_delete -> {
                // The topic is cleared before the row's look is reset, because clearTopic does not
                // clear it.
                topicBean = null
                clearTopic()
                return
            }
            R.id.iv_to_full_screen_edit -> {
                // Expanding gives 200 dp with media or 300 dp without, collapsing gives 100 dp or
                // 200 dp, and focus returns to the body field each time.
                if (!contentExpanded) {
                    if (contentEditText != null) {
                        val params = contentEditText!!.layoutParams
                        if (hasMedia) {
                            params.height = DensityUtils.dipToPxInt(200)
                        } else {
                            params.height = DensityUtils.dipToPxInt(300)
                        }
                        contentEditText!!.layoutParams = params
                        contentEditText!!.requestFocus()
                    }
                    expandButton.setImageResource(R.mipmap.app_ic_to_editor)
                    contentExpanded = true
                    return
                } else {
                    val params2: ViewGroup.LayoutParams
                    if (contentEditText != null) {
                        params2 = contentEditText!!.layoutParams
                        if (hasMedia) {
                            params2.height = DensityUtils.dipToPxInt(100)
                        } else {
                            params2.height = DensityUtils.dipToPxInt(200)
                        }
                        contentEditText!!.layoutParams = params2
                        contentEditText!!.requestFocus()
                    }
                    contentExpanded = false
                    expandButton.setImageResource(R.mipmap.app_ic_to_full_screen_edit)
                    return
                }
            }
            R.id.ll_topic -> {
                val topicDialog = TopicListFragment()
                val fragmentManager = supportFragmentManager
                // SubmitCallback gets the sheet as well as the activity, so it can apply the
                // chosen topic and close it.
                topicDialog.topicCallback = SubmitCallback(this, topicDialog)
                topicDialog.show(fragmentManager, "PostChooseTopicSheetDialog")
                return
            }
            else -> return
        }
    }

    /**
     * Any upload-task event on the bus finishes this screen on the main thread.
     */
    @j(threadMode = ThreadMode.MAIN)
    fun onCreateUploadPostTaskEvent(event: CreateUploadPostTaskEvent) {
        finish()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    var wasPaused = false

    override fun onPause() {
        // The flag lets onResume restore the video cover only after a real pause; the play icon
        // and pending runnables are reset here too.
        wasPaused = true
        player.Q0()
        videoCoverView.alpha = 1.0f
        videoCoverView.visibility = View.VISIBLE
        pendingHideRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingShowRunnable?.let { mainHandler.removeCallbacks(it) }
        playIconView.setImageResource(R.mipmap.app_ic_video_play)
        super.onPause()
    }

    override fun onResume() {
        if (wasPaused) {
            videoCoverView.alpha = 1.0f
            videoCoverView.visibility = View.VISIBLE
            wasPaused = false
        }
        super.onResume()
    }

    /**
     * Loads the local video named by the "videoPath" extra into the player and switches the form
     * to video mode; with an empty path it only recomputes the body height.
     */
    fun setVideo(intent: Intent) {
        val videoPath = intent.getStringExtra("videoPath")
        if (TextUtils.isEmpty(videoPath)) {
            updateContentHeight()
            return
        }
        videoContainer?.visibility = View.VISIBLE
        // The source reads straight from the local file through FileDataSource.
        val mediaSource = ProgressiveMediaSource.Factory(FileDataSource.Factory()).createMediaSource(MediaItem.fromUri(videoPath!!))
        player.S1()
        val mediaSources = Collections.singletonList(mediaSource)
        player.S1()
        player.G1(mediaSources)
        player.A1()
        videoFile = File(videoPath)
        videoItem = LocalMediaItem(videoFile, 1)
        if (attachmentsView?.visibility != View.GONE) {
            attachmentsView?.visibility = View.GONE
        }
        postMode = 2
        // A missing duration extra becomes 0, and it is formatted for the duration label.
        videoDurationMs = intent.getLongExtra("videoDuration", 0L)
        videoDurationText = TextUtil.formatDuration(videoDurationMs!!)
        // The submit button stays dimmed while a draft location is still pending.
        if (hasLocationDraft && locationInfo == null) {
            submitButton!!.alpha = 0.5f
        } else {
            submitButton!!.alpha = 1.0f
        }
        videoDurationView.text = videoDurationText
        updateContentHeight()
    }

    /**
     * Any call, including one with null id or name, replaces the topic and switches the row to its
     * selected look. clearTopic reverses only the look; its callers set topicBean to null first.
     */
    fun setTopic(id: String?, name: String?) {
        // A new bean is created on each call, so earlier references to the old topic are not
        // changed.
        topicBean = ActiveTopicBean()
        topicBean!!.id = id
        topicBean!!.name = name
        topicTextView?.text = name
        topicTextView?.setTextColor(Color.parseColor("#FF675CFF"))
        if (topicPlaceholderView?.visibility != View.GONE) {
            topicPlaceholderView?.visibility = View.GONE
        }
        if (topicRemoveView?.visibility != View.VISIBLE) {
            topicRemoveView?.visibility = View.VISIBLE
        }
        if (topicChevronView?.visibility != View.GONE) {
            topicChevronView?.visibility = View.GONE
        }
        topicIcon?.setImageResource(R.mipmap.app_ic_topic_light)
    }

    // Names the duration ticker (app.dispatch.DispatchRunnable kind 10) uses.
    val durationText: TextView get() = videoDurationView
    /**
     * The main-thread handler, under the name the same ticker uses.
     */
    val handler: Handler get() = mainHandler
}
