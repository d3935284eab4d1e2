/*
 * Shows one conversation's profile and its options screen. readIntentData parses the
 * "conversationData" JSON extra into a ConversationEntity and copies its mute and pin flags into
 * fields. inflateBinding builds the view binding, which getRootView and initView then use.
 * initView registers with EventBus, renders the pin and mute state, fills in the avatar, name and
 * fans count, and wires the click listeners. A GroupCreatedEvent closes the screen, and onDestroy
 * unregisters it again.
 */
package com.garrevex.phonelive.chat.activity

import app.choosevideo.AbsActivity
import app.ui.listeners.GlobalClickListener
import app.media.LocalizedStrings
import app.chat2.ConversationEntityTypeToken3
import app.chat2.UserInfoClickListener
import views.ViewBinder
import bindings.ManagerGroupBinding
import strings.StringTrimmer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.widget.EmojiTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.common.custom.StatusBarView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import image.glide.ImageLoader
import org.greenrobot.eventbus.ThreadMode
import app.event.GroupCreatedEvent

class PrivateChatUserInfoActivity : AbsActivity() {
    /**
     * lateinit, so any read before inflateBinding has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ManagerGroupBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the current state that updateNotDisturbUi renders; after changing it, call that method
     * to refresh the views.
     */
    var notDisturb = true
    var pinned = false
    var conversation: ConversationEntity? = null

    override fun getRootView(): View {
        return binding.root
    }

    override fun readIntentData() {
        // A missing extra becomes an empty string, for which Gson returns null. That leaves
        // conversation null, and initView then skips the profile block.
        val conversationData = (intent?.getStringExtra("conversationData") ?: "")
        conversation = StringTrimmer.getGson().fromJson<ConversationEntity>(conversationData, ConversationEntityTypeToken3().type)
        // Both flags fall back to false when no conversation was parsed, replacing the field
        // initializers.
        notDisturb = conversation?.notDisturbStatus ?: false
        pinned = conversation?.isPin ?: false
    }

    override fun getLayoutId(): Int = R.layout.activity_group_manage

    override fun useToolbar(): Boolean = true

    override fun initView() {
        // This registration must be paired with the unregister call in onDestroy. While
        // registered, the activity receives GroupCreatedEvent.
        EventBus.getDefault().register(this)
        updatePinUi()
        updateNotDisturbUi()

        conversation?.let {
            val avatar = it.avatar
            ImageLoader.loadUrlPosted(this, avatar, binding.avatarImage as RoundedImageView)

            binding.nameText.text = it.name
            // Negative counts are clamped, so -3 shows as 0 and 12 shows as 12.
            val fansCount = if (it.fans < 0) 0 else it.fans
            binding.fansText.text = LocalizedStrings.getFormattedString(R.string.follows, fansCount)
        }

        binding.profileEntry.setOnClickListener(GlobalClickListener(5))
        binding.nameText.setOnClickListener(GlobalClickListener(5))
        // Each of the four option rows gets a listener built with this activity and its own index,
        // 0 to 3.
        binding.firstOption.setOnClickListener(UserInfoClickListener(this, 0))
        binding.secondOption.setOnClickListener(UserInfoClickListener(this, 1))
        binding.thirdOption.setOnClickListener(UserInfoClickListener(this, 2))
        binding.fourthOption.setOnClickListener(UserInfoClickListener(this, 3))
    }

    // Looks up the layout's child views; a missing one fails with its resource name.
    override fun inflateBinding() {
        // The view is inflated without a parent, and the root found here is what getRootView
        // returns.
        val view = layoutInflater.inflate(R.layout.activity_group_manage, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val firstImage = ViewBinder.findChildView(view, 2131362063) as AppCompatImageView?
            ?: throw missingView(2131362063)
        val firstLayout = ViewBinder.findChildView(view, 2131361965) as LinearLayoutCompat?
            ?: throw missingView(2131361965)
        val secondLayout = ViewBinder.findChildView(view, 2131362014) as LinearLayoutCompat?
            ?: throw missingView(2131362014)
        val thirdLayout = ViewBinder.findChildView(view, 2131362020) as LinearLayoutCompat?
            ?: throw missingView(2131362020)
        val secondImage = ViewBinder.findChildView(view, 2131362038) as AppCompatImageView?
            ?: throw missingView(2131362038)
        val roundedImage = ViewBinder.findChildView(view, 2131362540) as RoundedImageView?
            ?: throw missingView(2131362540)
        val thirdImage = ViewBinder.findChildView(view, 2131362551) as AppCompatImageView?
            ?: throw missingView(2131362551)
        val fourthImage = ViewBinder.findChildView(view, 2131362552) as AppCompatImageView?
            ?: throw missingView(2131362552)
        // The status bar view is only checked for presence. It is not passed into the binding.
        if ((ViewBinder.findChildView(view, 2131362903) as StatusBarView?) == null) {
            throw missingView(2131362903)
        }
        val firstText = ViewBinder.findChildView(view, 2131363059) as AppCompatTextView?
            ?: throw missingView(2131363059)
        val emojiText = ViewBinder.findChildView(view, 2131363095) as EmojiTextView?
            ?: throw missingView(2131363095)
        val secondText = ViewBinder.findChildView(view, 2131363098) as AppCompatTextView?
            ?: throw missingView(2131363098)
        val thirdText = ViewBinder.findChildView(view, 2131363104) as AppCompatTextView?
            ?: throw missingView(2131363104)
        // The root is cast to FrameLayout, so a layout with another root type throws
        // ClassCastException here.
        binding = ManagerGroupBinding(
            view as FrameLayout, firstImage, firstLayout, secondLayout, thirdLayout, secondImage,
            roundedImage, thirdImage, fourthImage, firstText, emojiText, secondText, thirdText
        )
    }

    fun updateNotDisturbUi() {
        // With notDisturb true, the screen shows ic_mute_on and the "is on" text; with it false,
        // the off pair.
        val iconRes = if (notDisturb)R.drawable.ic_mute_on else R.drawable.ic_mute_off
        binding.muteIcon.setImageResource(iconRes)
        val textRes = if (notDisturb) R.string.do_not_disturb_is_on else R.string.do_not_disturb_is_off
        binding.muteText.text = LocalizedStrings.getString(textRes)
    }

    fun updatePinUi() {
        // When pinned is true, the screen shows ic_pin_open and the unpin label; when it is false,
        // ic_pin and the pin label.
        val iconRes = if (pinned) R.drawable.ic_pin_open else  R.drawable.ic_pin
        (binding.pinIcon as AppCompatImageView).setImageResource(iconRes)
        val textRes = if (pinned) R.string.unpin else R.string.pin
        binding.pinText.text = LocalizedStrings.getString(textRes)
    }

    /**
     * MAIN delivery means finish() runs on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupSuccessEvent(event: GroupCreatedEvent) {
        finish()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops any further event delivery to this finishing
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
