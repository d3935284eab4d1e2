package com.garrevex.phonelive.chat.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.choosevideo.AbsActivity
import bindings.InteractMessageBinding
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.SystemUnReadCountEntity
import com.garrevex.phonelive.bean.UnReadCountEntity
import com.garrevex.phonelive.bean.VideoImConcatBean
import chat.ChatAnimatedContent
import app.event.FollowEvent
import app.chat2.InteractMessageInitAction
import interact.LazyViewProvider
import interact.TabClickListener
import java.lang.reflect.Type
import java.util.Base64
import app.media.AppUtils
import app.messages.VideoMessageAdapter
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import messaging.HomeTabPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import strings.StringTrimmer
import app.feed2.TaskRunner
import com.google.gson.reflect.TypeToken as TypeAdapterBase

class InteractMessageActivity : AbsActivity(), HomeTabPager {

    companion object {
        private const val DEFAULT_TYPE = 0

        fun start(context: AbsActivity, unReadEntity: SystemUnReadCountEntity) {
            val intent = Intent(context, InteractMessageActivity::class.java)
            intent.putExtra("unReadEntityData", AppUtils.toJson2(unReadEntity))
            context.startActivity(intent)
        }
    }


    private var refreshView: CommonRefreshView? = null
    private var fromNewIntent = false
    private var currentIndex = 0
    private var isRefreshNeeded = false
    private val unReadCountLazy by ChatAnimatedContent.defer(LazyViewProvider(this, 0))

    private val bindingLazy by ChatAnimatedContent.defer(LazyViewProvider(this, 1))
    var firstLoad = true

    private val interactionsLazy by ChatAnimatedContent.defer(LazyViewProvider(this, 2))


    class SystemUnReadCountTypeToken : TypeAdapterBase<SystemUnReadCountEntity>()


    override fun getRootView(): View {
        return getBinding().root
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_interact_message
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initViews() {

        EventBus.getDefault().register(this)
        (ChatManagerProvider.getInstance() as ChatManager2).unreadListeners.add(this@InteractMessageActivity)



        val customContent =
            intent?.getStringExtra("custom_content")?: ""

        // A missing extra decodes as empty, which leads to the unread-badge branch below.
        val decodedString: String = String(Base64.getDecoder().decode(customContent))

        if (decodedString.isNotBlank()) {
            firstLoad = false
            // Convert the JSON string to a map
            val type: Type = object : TypeAdapterBase<MutableMap<String?, Any?>?>() {}.type
            val customContentMap: MutableMap<String, Any> =
                StringTrimmer.gson().fromJson(decodedString, type)

            // Throws if the payload has no numeric "index" key; the index selects the initial tab.
            currentIndex = (customContentMap["index"] as Double).toInt()


            bindClickListeners()
            setupRefreshView(currentIndex)
            updateTabVisibility(currentIndex)

            (ChatManagerProvider.getInstance() as ChatManager2).unreadListeners.add(this@InteractMessageActivity)
            (ChatManagerProvider.getInstance() as ChatManager2).refreshConversations()

        } else {


            // Without a push payload, the badges come from the unread counts passed in through
            // start().
            getBinding().interactionBadge.setNum(getUnReadCount().interactionCount)

            getBinding().newFriendsBadge.setNum(getUnReadCount().newFriendsCount)
            //Comments & At
            getBinding().commentsAndAtBadge.setNum(getUnReadCount().commentsAndAtCount)
            // The fourth badge is always reset to zero here.
            getBinding().extraBadge.setNum(0L)


            bindClickListeners()
            setupRefreshView(currentIndex)
            updateTabVisibility(currentIndex)
        }


    }

    fun getBinding(): InteractMessageBinding {
        return bindingLazy as InteractMessageBinding
    }

    private fun getUnReadCount(): SystemUnReadCountEntity {
        return unReadCountLazy as SystemUnReadCountEntity
    }

    override fun bindClickListeners() {

        getBinding().tab0.setOnClickListener(TabClickListener(this, 0))

        getBinding().tab1.setOnClickListener(TabClickListener(this, 1))

        getBinding().tab2.setOnClickListener(TabClickListener(this, 2))

        getBinding().tab3.setOnClickListener(TabClickListener(this, 3))

    }


    private fun setupRefreshView(initialType: Int) {
        getBinding().container.removeAllViews()
        // The container is emptied first so repeated setup never stacks refresh views; -1 fills
        // both dimensions.
        refreshView = CommonRefreshView(this).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
        getBinding().container.addView(refreshView)
        refreshView?.let {
            it.setOnFinishInflate(
                InteractMessageInitAction(
                    layoutView = it,
                    activity = this,
                    initialType = initialType
                )
            )
            // Posted so the task runs after the view is attached and laid out.
            it.post(TaskRunner(28, it))
        }
    }

    private fun updateTabVisibility(type: Int) {

        // All indicators are hidden first, then only the matching one is shown; tab 3 has no
        // indicator, so none appears for it.
        getBinding().indicator0.visibility = View.INVISIBLE
        getBinding().indicator1.visibility = View.INVISIBLE
        getBinding().indicator2.visibility = View.INVISIBLE
        when (type) {

            0 -> {
                getBinding().indicator0.visibility = View.VISIBLE
            }

            1 -> {
                getBinding().indicator1.visibility = View.VISIBLE
            }

            2 -> {
                getBinding().indicator2.visibility = View.VISIBLE
            }
        }
    }


    override fun onDestroy() {
        // Balances the register in initViews; leaving it out would keep this activity reachable
        // from EventBus after destroy.
        EventBus.getDefault().unregister(this)
        (ChatManagerProvider.getInstance() as ChatManager2).unreadListeners.remove(this)
        super.onDestroy()
    }


    val listLazy by ChatAnimatedContent.defer(LazyViewProvider(this@InteractMessageActivity, 3))

    private val commentsLazy by ChatAnimatedContent.defer(LazyViewProvider(this, 4))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(e: FollowEvent) {
        val adapter = listLazy as VideoMessageAdapter

        val uid: String? = e.uid
        // Only the first item from the followed user is updated; the payload asks for a partial
        // rebind rather than a full one.
        if (!TextUtils.isEmpty(uid)) {
            val videoImConcatBeans: List<VideoImConcatBean> =
                adapter.items as List<VideoImConcatBean>

            for (i in videoImConcatBeans.indices) {
                val videoImConcatBean: VideoImConcatBean? = videoImConcatBeans[i]
                if (videoImConcatBean == null) {
                    continue
                }

                if (uid == videoImConcatBean.fromUid) {
                    videoImConcatBean.isAttent = e.isAttent
                    adapter.notifyItemChanged(i,"payload")
                    break
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isRefreshNeeded = false
        val customContent =
            intent.getStringExtra("custom_content")



        val customContentMap =
            customContent?.let {
                StringTrimmer.gson().fromJson(
                    String(Base64.getDecoder().decode(it)),
                    object : TypeAdapterBase<MutableMap<*, *>?>() {}.type
                ) as MutableMap<*, *>?
            }


        if (customContentMap != null) {
            firstLoad = false
            // Only the index is updated here, and fromNewIntent is set; the tab views are not
            // rebuilt in this method.
            currentIndex = (customContentMap["index"] as Double).toInt()
            fromNewIntent = true
            (ChatManagerProvider.getInstance() as ChatManager2).refreshConversations()


        }


    }

    /** The IM's unread notices, as the badges of the first three tabs. */
    override fun onUnReadCountChanged(unReadCount: UnReadCountEntity) {
        getBinding().interactionBadge.setNum(unReadCount.systemUnReadCount.interactionCount)
        getBinding().newFriendsBadge.setNum(unReadCount.systemUnReadCount.newFriendsCount)
        getBinding().commentsAndAtBadge.setNum(unReadCount.systemUnReadCount.commentsAndAtCount)
    }

    /** Shows tab [index]'s list and indicator (interact.TabClickListener). */
    fun showTab(index: Int) {
        currentIndex = index
        setupRefreshView(index)
        updateTabVisibility(index)
    }
}
