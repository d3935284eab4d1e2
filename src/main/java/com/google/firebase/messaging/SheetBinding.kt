package com.google.firebase.messaging

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the bottom sheets' layouts: a root and three views the sheet wires up. [kind] tells
 * the layouts apart (16 the two-option action sheet, 17 the confirm sheet).
 */
class SheetBinding(
    val rootView: View,
    val leadingView: View,
    val primaryView: View,
    val secondaryView: View,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView
}
