package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import app.media.LocalizedStrings
import util.dipToPxInt
import viewbinding.GroupMemberPanelBinding
import viewsupport.GroupMemberAdapter
import app.chat.MemberBean
import app.chat.SpacingItemDecoration

class GroupMemberPanel(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    @JvmField var memberClickListener: ((String) -> Unit)? = null
    @JvmField var addMoreClickListener: (() -> Unit)? = null
    @JvmField var removeMemberClickListener: (() -> Unit)? = null
    var editable = false

    private val binding by lazy { GroupMemberPanelBinding.inflate(LayoutInflater.from(context)) }

    init {
        addView(binding.root)
        binding.rvMemberList.layoutManager = GridLayoutManager(context, 5)
        binding.rvMemberList.setHasFixedSize(true)
        binding.rvMemberList.addItemDecoration(SpacingItemDecoration(12.dipToPxInt(), 0))
    }

    fun bindGroupInfo(groupInfo: GroupInfoEntity, canRemove: Boolean) {
        binding.tvTitleMember.text =
            LocalizedStrings.getFormattedString(
                2131952025,
                groupInfo.memberCount
            )
        val members: List<GroupMemberInfoEntity> =
            if (editable && canRemove) {
                groupInfo.members.take(9)
            } else if (editable) {
                groupInfo.members.take(10)
            } else {
                if (canRemove && groupInfo.members.size >= 8) {
                    groupInfo.members.take(8)
                } else {
                    if (groupInfo.members.size >= 9) {
                        groupInfo.members.take(9)
                    } else {
                        groupInfo.members
                    }
                }
            }
        val memberBeans = ArrayList<MemberBean>()
        for (member in members) {
            memberBeans.add(
                MemberBean(
                    1,
                    member.userId,
                    member.faceUrl,
                    member.nickname
                )
            )
        }

        if (!editable) {
            memberBeans.add(MemberBean(type = 2))
        }

        if (canRemove) {
            memberBeans.add(MemberBean(type = 3))
        }

        val adapter = GroupMemberAdapter(
            memberBeans,
            {
                memberClickListener?.invoke(it)
            },
            {
                addMoreClickListener?.invoke()
            },
            {
                removeMemberClickListener?.invoke()
            },
        )
        binding.rvMemberList.setAdapter(adapter)
    }

    fun setOnClickAddMoreMember(onClick: () -> Unit) {
        addMoreClickListener = onClick
    }

    fun setOnClickMember(onClick: (String) -> Unit) {
        memberClickListener = onClick
    }

    fun setOnClickMoreMember(onClick: () -> Unit) {
        binding.tvMoreMember.setOnClickListener {
            onClick.invoke()
        }
    }

    fun setOnClickRemoveMember(onClick: () -> Unit) {
        removeMemberClickListener = onClick
    }

    /** The setters for callers whose actions return a value (the group screen's lambdas). */
    @JvmName("setOnClickAddMoreMemberAny")
    fun setOnClickAddMoreMember(onClick: () -> Any?) = setOnClickAddMoreMember { onClick(); Unit }

    @JvmName("setOnClickMemberAny")
    fun setOnClickMember(onClick: (String) -> Any?) = setOnClickMember { id: String -> onClick(id); Unit }

    @JvmName("setOnClickMoreMemberAny")
    fun setOnClickMoreMember(onClick: () -> Any?) = setOnClickMoreMember { onClick(); Unit }

    @JvmName("setOnClickRemoveMemberAny")
    fun setOnClickRemoveMember(onClick: () -> Any?) = setOnClickRemoveMember { onClick(); Unit }
}
