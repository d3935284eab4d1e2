package panel

/** A panel that opens from a trigger view of the chat input bar. */
interface PanelView {
    /** Id of the view whose tap opens this panel. */
    fun getBindingTriggerViewId(): Int

    /** Whether tapping the trigger toggles the panel. */
    fun isTriggerEnabled(): Boolean

    fun isShowing(): Boolean
}
