/*
 * Inflates a three-button action panel into this FrameLayout and exposes it to the panel framework
 * through PanelView. The trigger view id and the enabled flag are read once from styled attributes
 * at construction, and onFinishInflate then requires that id. Each button click calls whichever
 * lambda is stored at click time, so listeners can be set or replaced at any point after
 * construction.
 */
package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ChatActionPanelBinding
import panel.PanelView
import res.PanelStyleable

class ChatActionPanelView(context: Context, attrs:AttributeSet):FrameLayout(context, attrs),
    PanelView {

    companion object {
        /**
         * Marks the trigger id attribute as absent.
         */
        private const val DEFAULT_FLAG = -1
    }

    private val binding:ChatActionPanelBinding by lazy { ChatActionPanelBinding.inflate(LayoutInflater.from(context)) }
    private val triggerViewId: Int
    private var enabled = true
    @JvmField var albumListener: (() -> Unit)? = null
    @JvmField var sharePostListener: (() -> Unit)? = null
    @JvmField var shutterListener: (() -> Unit)? = null
    init {
        // index 1 holds the trigger view id, index 0 the enabled flag
        val array = context.obtainStyledAttributes(attrs, PanelStyleable.panelAttrs,0,0)
        triggerViewId = array.getResourceId(1, DEFAULT_FLAG)
        enabled = array.getBoolean(0, enabled)
        // Recycled only after both values are read, and the array must not be used afterwards.
        array.recycle()
        addView(binding.root)
        binding.btnImage.setOnClickListener{
            albumListener?.invoke()
        }
        binding.btnShare.setOnClickListener {
            sharePostListener?.invoke()
        }
        binding.btnShutter.setOnClickListener {
            shutterListener?.invoke()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A panel declared without a trigger id fails as soon as inflation finishes, not later.
        if (triggerViewId == DEFAULT_FLAG) {
            throw RuntimeException("PanelView -- you must set \'panel_layout\' and panel_trigger by Integer id" )
        }
    }

    override fun getBindingTriggerViewId(): Int {
        return triggerViewId
    }

    override fun isTriggerEnabled(): Boolean {
        return enabled
    }

    /**
     * Follows View.isShown, so it is false when this view or any ancestor is hidden, or when the
     * view is detached.
     */
    override fun isShowing(): Boolean {
       return isShown
    }

    fun setOnClickAlbumListener(listener: () -> Unit){
        albumListener = listener
    }
    fun setOnClickSharePostListener(listener: () -> Unit){
        sharePostListener = listener
    }
    fun setOnClickShutterListener(listener: () -> Unit){
        shutterListener = listener
    }
    fun setOnClickLocationListener(listener: () -> Unit){

    }
    fun setOnClickOnlineCallListener(listener: () -> Unit){

    }
}
