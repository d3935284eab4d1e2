package provider

import com.obrolix.short_video_player.activity.VODUploadDemoActivity
import databinding.VodUploadDemoBinding

/** Lazy parts of the VOD upload demo screen, by [kind]; 0: its binding. */
class VodUploadBindingProvider(private val activity: VODUploadDemoActivity, private val kind: Int) : () -> VodUploadDemoBinding {
    override fun invoke(): VodUploadDemoBinding = VodUploadDemoBinding.inflate(activity.layoutInflater)
}
