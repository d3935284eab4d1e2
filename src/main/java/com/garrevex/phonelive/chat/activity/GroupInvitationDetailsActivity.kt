/*
 * Shows a group invitation and the action that fits its state. start serializes the InvitationInfo
 * to JSON in an intent extra, and readIntentExtras parses it back. initViews fills the header with
 * the invited group's members, then sets the group name and member count. It chooses the action
 * button's state in order: used token, then expired token, then already a member, otherwise
 * visible. The view binding is built lazily and is reached through getBinding.
 */
package com.garrevex.phonelive.chat.activity

import android.content.Context
import android.content.Intent
import android.view.View
import avatar.AvatarUtils
import app.choosevideo.AbsActivity
import bindings.ConfigurableSheetFragment
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.InvitationInfo
import chat.ChatAnimatedContent
import app.dynamic.dialog.ActionSupplier
import app.chat.holder.InvitationClickListener
import app.media.LocalizedStrings
import strings.StringTrimmer
import com.google.gson.reflect.TypeToken as TypeAdapterBase

class GroupInvitationDetailsActivity : AbsActivity() {


    companion object {
        const val DEFAULT_STATE = 0

        /** Opens the details of a group invitation; the screen reads it back from the extra. */
        @JvmStatic
        fun start(context: Context, info: InvitationInfo) {
            val intent = Intent(context, GroupInvitationDetailsActivity::class.java)
            intent.putExtra("groupInvitationInfo", StringTrimmer.gson().toJson(info))
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the extra is absent, and then initViews only sets the background and corner
     * radius.
     */
    private var invitation: InvitationInfo? = null

    /**
     * Created on first access; getBinding casts it to ConfigurableSheetFragment on every call.
     */
    val bindingLazy by ChatAnimatedContent.defer(ActionSupplier(19, this))

    override fun getRootView(): View {
        return getBinding().root
    }

    override fun readIntentExtras() {
        intent.getStringExtra("groupInvitationInfo")?.let { invitationData ->
            invitation = StringTrimmer.gson().fromJson(
                invitationData.toString(),
                object : TypeAdapterBase<InvitationInfo>() {}.type
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_invitation_details
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initViews() {
        // A color of 0 is fully transparent in ARGB.
        getBinding().root.findViewById<View>(R.id.my_root).setBackgroundColor(0)
        getBinding().header.setCornerRadius(Int.MAX_VALUE)
        invitation?.let { invite ->
            getBinding().header.showMembers(
                invite.members.map { member ->
                    GroupMemberInfoEntity(
                        member.id,
                        member.username,
                        "",
                        AvatarUtils.resolveAvatar(member.avatar),
                        false,
                        0
                    )
                }
            )
            getBinding().titleText.text = invite.groupName
            getBinding().memberCountText.text =
                LocalizedStrings.getFormattedString(R.string.members_count, invite.memberCount)
            // The first matching branch wins, so a token that is both used and expired shows
            // token_used.
            when {
                invite.isTokenUsed -> {
                    getBinding().actionButton.text = LocalizedStrings.getString(R.string.token_used)
                    getBinding().actionButton.isEnabled = false
                    getBinding().actionButton.alpha = 0.5f
                }

                invite.isTokenExpired -> {
                    getBinding().actionButton.text =
                        LocalizedStrings.getString(R.string.token_expired)
                    getBinding().actionButton.isEnabled = false
                    getBinding().actionButton.alpha = 0.5f
                }

                else -> {


                    // Already-members get a disabled, half-transparent button. Only the other path
                    // changes visibility, and it leaves enabled and alpha as they were.
                    if (invite.isInGroup) {
                        getBinding().actionButton.text =
                            LocalizedStrings.getString(R.string.already_members)
                        getBinding().actionButton.isEnabled = false
                        getBinding().actionButton.alpha = 0.5f
                    }
                    else
                    {
                    getBinding().actionButton.visibility = View.VISIBLE
                    }
                    // The listener is attached in both cases, but a disabled button does not
                    // deliver taps.
                    getBinding().actionButton.setOnClickListener(
                        InvitationClickListener(
                            1,
                            invite,
                            this@GroupInvitationDetailsActivity
                        )
                    )
                }
            }
        }
    }

    /**
     * Every caller in this class goes through this cast, so the lazy value must be a
     * ConfigurableSheetFragment.
     */
    private fun getBinding(): ConfigurableSheetFragment =
        bindingLazy as ConfigurableSheetFragment
}
