package sheet

/**
 * Content of a draggable bottom sheet (the short video player's comment panel): tells the sheet
 * whether it may be dragged now, asks it to close, and keeps clear of the bottom system bar.
 */
interface DragSheetContent {
    fun setOnCanDragChange(canDragChange: (Boolean) -> Unit)

    fun setOnClickClose(onClickClose: () -> Unit)

    fun setPaddingBottom(padding: Int)
}
