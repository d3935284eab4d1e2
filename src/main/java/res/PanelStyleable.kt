package res

import com.garrevex.phonelive.R

/** Attribute set of a chat panel view: index 0 the enabled flag, index 1 the trigger view id. */
object PanelStyleable {
    @JvmField
    val panelAttrs: IntArray = R.styleable.ChatActionPanelView
}
