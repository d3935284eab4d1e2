package app.chat

import androidx.viewbinding.ViewBinding
import app.dialogs.BaseSheetFragment

/** The sheet's binding as a call (MultiScrollListener kind 2 reads the topic sheet's list). */
internal fun <T : ViewBinding> BaseSheetFragment<T>.getBinding(): T = binding
