package ui.dialogs

import androidx.fragment.app.FragmentManager
import app.dialogs.BaseDialogFragment

/** A dialog handed to its own cancel callback, which closes it (ChatMsgDialog). */
typealias RefreshableDialog = BaseDialogFragment

/** A confirm sheet handed to its own cancel callback, which closes it (ConfirmDialog). */
typealias RefreshableSheet = BaseDialogFragment

/** The two-answer confirm dialog of the chat screen. */
typealias ChatMessageDialogHolder = ConfirmDialog

/** Fills the confirm dialog and shows it (= [ConfirmDialog.showConfirm]). */
fun ConfirmDialog.showDialog(
    fragmentManager: FragmentManager,
    title: String?,
    message: String?,
    positiveText: String?,
    onConfirm: (Any?) -> Any?,
    onCancel: (Any?) -> Any?,
) = showConfirm(fragmentManager, title, message, positiveText, onConfirm, onCancel)

/** Closes the dialog (DialogFragment's dismissInternal step, through its public forms). */
fun BaseDialogFragment.dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
    dismissSafely(allowStateLoss, fromOnDismiss)
