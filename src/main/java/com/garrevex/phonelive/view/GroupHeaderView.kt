package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import image.glide.ImageLoader
import viewbinding.GroupHeaderBinding

class GroupHeaderView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val binding by lazy { GroupHeaderBinding.inflate(LayoutInflater.from(context)) }

    init {
        addView(binding.root)
    }

    fun showMembers(members: List<GroupMemberInfoEntity>) {
        binding.iv3.setImageDrawable(null)
        binding.iv4.setImageDrawable(null)
        binding.iv5.setImageDrawable(null)
        binding.iv6.setImageDrawable(null)
        binding.iv3.visibility = VISIBLE
        binding.iv4.visibility = VISIBLE
        binding.iv5.visibility = VISIBLE
        binding.iv6.visibility = VISIBLE
        if (members.size == 1) {
            binding.iv3.visibility = GONE
            ImageLoader.loadUrl(context, members[0].faceUrl, binding.iv4)
            binding.iv5.visibility = GONE
            binding.iv6.visibility = GONE
        } else if (members.size == 2) {
            ImageLoader.loadUrl(context, members[0].faceUrl, binding.iv3)
            ImageLoader.loadUrl(context, members[1].faceUrl, binding.iv4)
            binding.iv5.visibility = GONE
            binding.iv6.visibility = GONE
        } else if (members.size == 3) {
            ImageLoader.loadUrl(context, members[0].faceUrl, binding.iv3)
            ImageLoader.loadUrl(context, members[1].faceUrl, binding.iv4)
            ImageLoader.loadUrl(context, members[2].faceUrl, binding.iv5)
            binding.iv6.visibility = GONE
        } else if (members.size >= 4) {
            ImageLoader.loadUrl(context, members[0].faceUrl, binding.iv3)
            ImageLoader.loadUrl(context, members[1].faceUrl, binding.iv4)
            ImageLoader.loadUrl(context, members[2].faceUrl, binding.iv5)
            binding.iv6.visibility = VISIBLE
            ImageLoader.loadUrl(context, members[3].faceUrl, binding.iv6)
        }
        setTag(2131362944, members.joinToString("--") { it.userId.toString() })
    }

    fun setCornerRadius(radius: Int) {
        binding.flChatLayout.setRadius(radius.toFloat())
    }

    fun setOnClick(onClickListener: View.OnClickListener) {
        setOnClickListener(onClickListener)
        binding.iv3.setOnClickListener(onClickListener)
        binding.iv4.setOnClickListener(onClickListener)
        binding.iv5.setOnClickListener(onClickListener)
        binding.iv6.setOnClickListener(onClickListener)
        binding.tvDisbandGroup.setOnClickListener(onClickListener)
    }


    companion object {
        /** What the view's default (no-op) callbacks give back (EntityAction reads it). */
        @JvmField
        val defaultValue: Unit = Unit
    }
}
