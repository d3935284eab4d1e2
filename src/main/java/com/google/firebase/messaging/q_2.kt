package com.google.firebase.messaging

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * App view binding the code names by this short name (ForwardViewHolder): only its root view,
 * field [b], is read.
 */
class q_2(@JvmField val b: View) : ViewBinding {

    override fun getRoot(): View = b
}
