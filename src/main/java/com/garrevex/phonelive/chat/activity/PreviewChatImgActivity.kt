/*
 * Shows chat images full screen in a ViewPager2, paging through messages around a chosen one. The
 * caller fills the companion fields before launch, and setupViews passes them to
 * PreviewChatImgController.initPreview. onNewIntent clears the adapter and runs the same setup
 * again with whatever the fields hold then. setupViews registers the screen with EventBus and
 * onDestroy unregisters it; in between, two event types close the screen and forward events
 * collect message ids. finish resets three of the four companion fields, so each launch must set
 * them again.
 */
package com.garrevex.phonelive.chat.activity

import strings.StringTrimmer
import app.media.AppSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import chat.ChatAnimatedContent
import app.account.AccountManager
import app.model.FeedUtils
import app.dynamic.dialog.ActionSupplier
import app.ui.attach.ClickActionListener
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.event.ActivePublishEvent
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ImgMsgExt
import app.choosevideo.AbsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import binding.ItemBinding
import views.ViewBinder
import app.conversation2.ChatMessageAdapter
import org.greenrobot.eventbus.ThreadMode
import app.chat2.GestureHintAnimator
import app.chat2.ImgMsgExtTypeToken
import app.chat2.PreviewPagingCoroutine
import app.events.ForwardMsgEvent
import app.chat3.PreviewChatImgController

class PreviewChatImgActivity : AbsActivity() {
    private val viewModel by ChatAnimatedContent.lazy(ActionSupplier(20, this))
    var hintAnimator: ObjectAnimator? = null
    lateinit var binding: ItemBinding

    companion object {
        /**
         * The message the preview opens on. It is shared through the companion rather than the
         * intent; while it is null, setupViews and onNewIntent show nothing.
         */
        var currentEntity: ChatMsgEntity? = null
        /**
         * Gets every non-empty id from onForwardMsgEvent, duplicates included, since add does no
         * check. finish leaves it untouched, unlike currentEntity, chatId and autoPlay.
         */
        val forwardedMsgs: ArrayList<String> = ArrayList()
        var chatId: String = ""
        var autoPlay: Boolean = false

        /** [forwardedMsgs], as the gallery clears it before a new preview. */
        val imgEntityList: ArrayList<String> get() = forwardedMsgs

        /** [autoPlay] under the name the gallery sets. */
        var isAutoPlay: Boolean
            get() = autoPlay
            /**
             * Without the rename this setter would compile to setAutoPlay(boolean), clashing with
             * the setter generated for autoPlay itself.
             */
            @JvmName("setAutoPlayAlias") set(value) {
                autoPlay = value
            }
    }

    override fun getContentView(): View = binding.rootView as ConstraintLayout

    override fun parseExtras() {
        val extStr = intent.getStringExtra("imgExtData")
        if (extStr != null) {
            StringTrimmer.gson()
                .fromJson<ImgMsgExt>(extStr, ImgMsgExtTypeToken().type)
        }
    }

    override fun getLayoutResId(): Int = 2131558472

    override fun isImmersive(): Boolean = true

    override fun setupViews() {
        EventBus.getDefault().register(this)
        val settings = AppSettings.getInstance()
        // The hint is tracked per account; for uid 42 the key is "isShowedGestureHint-42". A
        // missing key reads as false, so the overlay shows.
        val key = "isShowedGestureHint-${AccountManager.getInstance().getUid()}"
        val alreadyShown = (settings.prefs as SharedPreferences).getBoolean(key, false)
        (binding.firstView as FrameLayout).visibility = if (alreadyShown) View.GONE else View.VISIBLE
        if (!alreadyShown) {
            (binding.rootView as ConstraintLayout).postDelayed(GestureHintAnimator(this, 0), 1000L)
            (binding.firstView as FrameLayout).setOnClickListener(ClickActionListener(18, this))
        }
        // Copied to a local because a mutable companion property cannot be smart-cast to non-null.
        val entity = currentEntity
        if (entity != null) {
            PreviewChatImgController.initPreview(
                this,
                binding.thirdView as ViewPager2,
                viewModel as ChatMessageAdapter,
                entity,
                chatId,
                autoPlay,
            )
        }
    }

    /**
     * binding is lateinit, so this must run before getContentView, setupViews or onNewIntent read
     * it. The three views are checked in order, and the first one missing throws a
     * NullPointerException naming its resource.
     */
    override fun initBinding() {
        val view = layoutInflater.inflate(2131558472, null, false)
        val chatGestureBg = ViewBinder.findChildViewById(view, R.id.chatGestureBg) as FrameLayout?
        if (chatGestureBg != null) {
            val chatGestureHint = ViewBinder.findChildViewById(view, R.id.chatGestureHint) as FrameLayout?
            if (chatGestureHint != null) {
                val viewPager = ViewBinder.findChildViewById(view, R.id.viewPager) as ViewPager2?
                if (viewPager != null) {
                    binding = ItemBinding(view as ConstraintLayout, chatGestureBg, chatGestureHint, viewPager, 13)
                    return
                }
                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.viewPager)))
            }
            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.chatGestureHint)))
        }
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.chatGestureBg)))
    }

    fun loadMessagesAround(timestamp: Long, load: Boolean) {
        // Runs on the main dispatcher in lifecycleScope, so the paging work is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main, block = PreviewPagingCoroutine(timestamp, this, load))
    }

    override fun finish() {
        // -1 is Activity.RESULT_OK. The resets that follow keep a later launch from reusing this
        // preview's message, chat or autoplay setting.
        setResult(-1)
        currentEntity = null
        chatId = ""
        autoPlay = false
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUploadPostTaskEvent(event: FeedUtils) {
        finish()
    }

    override fun onDestroy() {
        // Pairs with the register call in setupViews; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForwardMsgEvent(event: ForwardMsgEvent) {
        val msgId = event.msgId
        // Null or empty ids are skipped.
        if (!TextUtils.isEmpty(msgId)) {
            forwardedMsgs.add(msgId)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val adapter = viewModel as ChatMessageAdapter
        // The item list is cleared and the pager notified while holding the adapter's lock, so the
        // old pages are gone before initPreview loads the new message.
        synchronized(adapter.lock) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        val extStr = intent.getStringExtra("imgExtData")
        if (extStr != null) {
            StringTrimmer.gson()
                .fromJson<ImgMsgExt>(extStr, ImgMsgExtTypeToken().type)
        }
        val entity = currentEntity
        if (entity != null) {
            PreviewChatImgController.initPreview(
                this,
                binding.thirdView as ViewPager2,
                viewModel as ChatMessageAdapter,
                entity,
                chatId,
                autoPlay,
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishActiveEvent(event: ActivePublishEvent) {
        finish()
    }
}
