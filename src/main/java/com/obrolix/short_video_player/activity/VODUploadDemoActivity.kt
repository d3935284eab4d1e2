/*
 * Runs a screen with no action bar whose layout binding is created on first use and whose upload
 * button gets a click listener, and holds an optional BDVideoUploader that it releases when the
 * screen is destroyed.
 */
package com.obrolix.short_video_player.activity

import android.view.View
import app.choosevideo.AbsActivity
import com.obrolix.short_video_player.R
import com.ss.bduploader.BDVideoUploader
import databinding.VodUploadDemoBinding
import app.ui.attach.ClickActionListener
import provider.VodUploadBindingProvider

class VODUploadDemoActivity : AbsActivity() {
    /**
     * Built lazily, so the binding is created only when getRootView or bindClickListeners first
     * reads it.
     */
    private val bindingLazy = lazy(VodUploadBindingProvider(this, 0))
    var uploader: BDVideoUploader? = null

    override fun getRootView(): View = binding.root

    override fun getLayoutId(): Int = R.layout.activity_vod_upload_demo

    override fun shouldHideActionBar(): Boolean = true

    override fun bindClickListeners() {
        binding.uploadButton.setOnClickListener(ClickActionListener(4, this))
    }

    override fun onDestroy() {
        // The uploader is stopped before it is closed, then cleared so the destroyed activity
        // holds no reference to it; super.onDestroy runs last.
        uploader?.stop()
        uploader?.close()
        uploader = null
        super.onDestroy()
    }

    private inline val binding: VodUploadDemoBinding get() = bindingLazy.value

}
