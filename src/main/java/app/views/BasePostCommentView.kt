package app.views

/** The short-video player's comment sheet content, under the base name its factory casts to. */
typealias BasePostCommentView = com.obrolix.main.views.PostCommentDialogView
