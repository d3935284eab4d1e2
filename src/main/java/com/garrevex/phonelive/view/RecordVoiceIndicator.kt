package com.garrevex.phonelive.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.media.LocalizedStrings
import viewbinding.RecordVoiceIndicatorBinding

class RecordVoiceIndicator(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val binding by lazy { RecordVoiceIndicatorBinding.inflate(LayoutInflater.from(context)) }

    // 1 to 4 select the tip text, colour and icon shown by refreshState()
    @JvmField
    var state = 0

    private var highlighted = false

    private var alertColor = 0

    private var warningColor = 0

    @JvmField
    var count = 0

    init {
        addView(binding.root)
        refreshState()
        alertColor = Color.parseColor("#FF0060")
        warningColor = Color.parseColor("#FFDE5C")
        state = 1
    }

    fun showStatus(isCurrentlyRecording: Boolean) {
        highlighted = true
        binding.tvVoiceTips.setTextColor(if (isCurrentlyRecording) warningColor else alertColor)
        binding.tvVoiceTips.text =
            LocalizedStrings.getString(if (isCurrentlyRecording) 2131952412 else 2131952411)
    }

    fun refreshState() {
        val recordingState = this.state
        val warning = this.warningColor
        val error = this.alertColor
        if (recordingState != 1) {
            if (recordingState != 2) {
                if (recordingState != 3) {
                    if (recordingState == 4) {
                        binding.tvVoiceTips.setTextColor(error)
                        binding.tvVoiceTips.text =
                            LocalizedStrings.getFormattedString(
                                2131952406,
                                count
                            )
                        binding.ivRecordVoiceIcon.setImageResource(2131231366)
                    }
                } else {
                    binding.tvVoiceTips.setTextColor(warning)
                    binding.tvVoiceTips.text =
                        LocalizedStrings.getFormattedString(
                            2131952407,
                            count
                        )
                    binding.ivRecordVoiceIcon.setImageResource(2131231365)
                }
            } else {
                binding.tvVoiceTips.setTextColor(error)
                binding.tvVoiceTips.text = LocalizedStrings.getString(2131952411)
                binding.ivRecordVoiceIcon.setImageResource(2131231366)
            }
        } else {
            binding.tvVoiceTips.setTextColor(if (!highlighted) -1 else warning)
            binding.tvVoiceTips.text =
                LocalizedStrings.getString(2131952412)
            binding.ivRecordVoiceIcon.setImageResource(2131231365)
        }
    }

}
