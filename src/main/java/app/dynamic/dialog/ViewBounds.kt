package app.dynamic.dialog

/**
 * Size and top-left position of a view on screen, in pixels.
 */
class ViewBounds {
    var width = 0
    var height = 0
    var top = 0
    var left = 0
}
