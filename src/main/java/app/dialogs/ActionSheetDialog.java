package app.dialogs;

/**
 * Bottom action sheet; the one BaseDialogFragment that builds its content view itself
 * (createCustomView) instead of inflating getLayoutResId.
 */
public abstract class ActionSheetDialog extends BaseDialogFragment {
}
