package app.chat2

import androidx.fragment.app.DialogFragment

/**
 * The cancel answer of a ConfirmDialog: closes the dialog it is handed. Kind 3 is the private chat
 * user info prompt, kind 7 the remove-members prompt; both only close.
 */
class DataStoreReadState(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(dialog: Any?): Any? {
        (dialog as? DialogFragment)?.dismiss()
        return null
    }
}
