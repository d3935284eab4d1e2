package sideview

/** The short video player's side panel (the comment sheet content). */
typealias SideView = sheet.DragSheetContent
