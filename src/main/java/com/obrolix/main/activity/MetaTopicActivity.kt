/*
 * Shows one topic's page: a header with name, cover, fan and post counts and an expandable
 * description, a follow or edit button, and a one-tab pager holding a feed fragment. The topic
 * comes from the "DATA" serializable extra, or only its id from the "id" extra. refreshTopicInfo
 * fills the header from the held bean and runs again when an edit event for the same topic id
 * arrives over EventBus. The activity registers on EventBus in initViews and unregisters in
 * onDestroy, after posting the current bean back out, and it finishes on a publish or FeedUtils
 * event.
 */
package com.obrolix.main.activity

import app.account.AccountManager
import app.adapter.PagerAdapter2
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import api.requestTopicInfo
import app.choosevideo.AbsActivity
import chat.IconTabNavigatorAdapter
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.event.ActivePublishEvent
import databinding.MetaTopicBinding
import fragmentbase.BaseBindingFragment
import image.glide.ImageLoader
import kotlinx.coroutines.launch
import app.ui.listeners.AppBarOffsetListener
import app.ui.listeners.RefreshCallback
import app.ui.listeners.TopicCallback
import app.ui.listeners.TopicClickListener
import app.model.FeedUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.api.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import textinput.RequestFieldReader
import app.util.RunnableHelper
import textviews.ExpandTextHelper
import app.media.AppUtils
import app.media.DensityUtils
import app.media.LocalizedStrings

class MetaTopicActivity : AbsActivity() {

    override fun getRootView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 2131558462
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    /**
     * Null when the extra is missing or is not an ActiveTopicBean; refreshTopicInfo then does
     * nothing.
     */
    val topicBean by lazy { intent.getSerializableExtra("DATA") as? ActiveTopicBean }
    /**
     * Prefers the bean's id and falls back to the "id" string extra, so a screen opened by id
     * alone still makes the requests below.
     */
    val topicId by lazy { topicBean?.id?.toString() ?: intent.getStringExtra("id") ?: "" }
    /**
     * Worked out once on first use, so a later change of the current user or of the bean's uid
     * does not update it.
     */
    private val isOwner by lazy { topicBean?.uid == AccountManager.getInstance().getUserInfo().uid }
    private val isFollowingFlag by lazy { topicBean?.isFollowed() == true }
    val binding: MetaTopicBinding by lazy { MetaTopicBinding.inflate(layoutInflater) }
    /**
     * One fragment, matching the single title and single icon built in initViews; the three must
     * stay the same length.
     */
    val fragments by lazy { arrayOf<androidx.fragment.app.Fragment>(LatestFeedFragment(0)) }

    override fun initViews() {
        // Registered first so edit and publish events are caught while the screen is alive;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Fills the header from the intent's bean without waiting for the topic request below.
        lifecycleScope.launch { refreshTopicInfo() }

        binding.toolbar.post(RunnableHelper(9, this))
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(0, this))
        // Asks the server for this topic by id; TopicCallback handles the reply.
        requestTopicInfo(topicId, TopicCallback(this, 1))

        val titles = arrayOf(LocalizedStrings.getString(2131952387))
        val icons = ArrayList<Bitmap?>().apply {
            add(BitmapFactory.decodeResource(mContext.resources, 2131231259))
        }
        val commonNavigator = CommonNavigator(mContext).apply {
            adapter = IconTabNavigatorAdapter(titles, this@MetaTopicActivity, icons, 1)
            isAdjustMode = true
        }
        binding.indicator.navigator = commonNavigator
        AppUtils.bindMagicIndicator(binding.indicator, binding.viewPager)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = PagerAdapter2(this, fragments)
        // Swiping is turned off, so the pager changes page only through code such as the bound
        // indicator.
        binding.viewPager.setUserInputEnabled(false)

        binding.backButton.setOnClickListener(TopicClickListener(this, 2))
        binding.publishButton.setOnClickListener(TopicClickListener(this, 3))
        binding.toolbarFollowButton.setOnClickListener(TopicClickListener(this, 0))
        binding.followButton.setOnClickListener(TopicClickListener(this, 1))
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(RefreshCallback(0, this))
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // Only in immersive mode is the publish button lifted: its bottom margin becomes 18dp plus
        // the keyboard height, e.g. 36px + 300px = 336px on a density-2 screen with a 300px
        // keyboard.
        if (isImmersive()) {
            (binding.publishLayout.layoutParams as FrameLayout.LayoutParams).bottomMargin = DensityUtils.dipToPxInt(18) + height
        }
    }

    /**
     * Owners are sent to MetaTopicEditActivity with the topic id under "DATA"; everyone else
     * triggers a follow request whose result goes to TopicCallback, with no local state changed
     * here.
     */
    fun onFollowClick() {
        if (isOwner) {
            startActivity(Intent(this@MetaTopicActivity, MetaTopicEditActivity::class.java).also {
                it.putExtra("DATA", topicId)
            })
            return
        }

        val labelId = topicId
        val callback = TopicCallback(this, 0)
        val request = ApiClient.getInstance().createRequest("Dynamic.setAttentDynamicLabel", "followTopic")
        // putUid is given the request and the "uid" key, and the token it returns is sent as the
        // "token" parameter.
        request.params("token", RequestFieldReader.putUid(request, "uid").token)
        request.params("labelid", labelId)
        request.execute(callback)
    }

    /**
     * Returns the header to its starting look: toolbar transparent, toolbar content and shadow
     * hidden, header fully opaque.
     */
    fun resetHeaderAlpha() {
        binding.toolbar.setBackgroundColor(0)
        binding.toolbarContent.setAlpha(0f)
        binding.toolbarShadow.setAlpha(0f)
        binding.headerLayout.setAlpha(1f)
    }

    fun refreshTopicInfo() {
        val bean = topicBean ?: return
        // Owners see no toolbar follow button and an edit label on the main button; others see the
        // follow or followed label mirrored onto the toolbar button.
        binding.toolbarFollowButton.setVisibility(if (isOwner) View.GONE else View.VISIBLE)

        if (isOwner) {
            binding.followButton.setText(getString(2131952190))
        } else {
            binding.followButton.setText(getString(if (bean.isFollowed()) 2131951989 else 2131951983))
            binding.toolbarFollowButton.setText(binding.followButton.getText())
        }

        // Both titles get a "# " prefix before the topic name.
        binding.toolbarTitleText.setText("# ${bean.name}")
        binding.headerTitleText.setText("# ${bean.name}")

        ImageLoader.loadUrl(mContext, bean.thumb, binding.coverImage)
        ImageLoader.loadUrl(mContext, bean.thumb, binding.avatarImage)

        binding.fansCountText.text = AppUtils.formatCount(bean.fansNum.toInt())
        binding.postCountText.text = AppUtils.formatCount(bean.num2)

        val des = bean.des
        val linkColor = Color.parseColor("#5C7ECA")
        val moreText = LocalizedStrings.getString(2131952195)
        ExpandTextHelper.setExpandText(binding.descText, des, false, null, linkColor, moreText, null, null, 3773)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUploadPostTaskEvent(event: FeedUtils) {
        this@MetaTopicActivity.finish()
    }

    override fun onDestroy() {
        // Posts the held bean, with any edits copied into it, so other subscribers can pick up the
        // latest topic data.
        topicBean?.let { EventBus.getDefault().post(it) }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditTopicInfoSuccessEvent(event: ActiveTopicBean?) {
        event ?: return
        topicBean?.let {
            if (event.id != it.id) {
                return@let
            }
            it.name = event.name
            it.thumb = event.thumb
            it.fansNum = event.fansNum
            it.des = event.des
            it.peekPosts = event.peekPosts
            it.num = event.num
            it.num2 = event.num2
            it.setFollowed(event.getFollowed())
            it.thumbFormat = event.thumbFormat
            refreshTopicInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishActiveEvent(event: ActivePublishEvent) {
        finish()
    }

    companion object {
        const val initialTab = 0
        /** The class constant PostAuthorClickListener reads before opening a topic. */
        const val defaultFlag = 0
    }
}
