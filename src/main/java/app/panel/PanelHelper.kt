package app.panel

import com.effective.android.panel.view.PanelSwitchLayout

/**
 * Holds the chat screen's panel layout, which switches between the keyboard, the input panels
 * and nothing.
 */
class PanelHelper(val panelSwitchLayout: PanelSwitchLayout) {

    val panelLayout: PanelSwitchLayout get() = panelSwitchLayout

    /** Closes the keyboard or panel that is open. */
    fun collapse() {
        panelSwitchLayout.collapse()
    }
}
