package app.views

/** The comment panel as ShortVideoFactory kind 3 builds it (PostCommentDialogView). */
typealias BasePostCommentView = sheet.DragSheetContent
