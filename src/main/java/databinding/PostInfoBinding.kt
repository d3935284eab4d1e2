package databinding

/** PostInfoDialogView's binding under the name the view imports. */
typealias PostInfoBinding = videobinding.PostInfoDialogBinding
