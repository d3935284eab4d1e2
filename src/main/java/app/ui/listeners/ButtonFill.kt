package app.ui.listeners

import com.coorchice.library.SuperTextView

/** Fills a SuperTextView button with [color] (the form-screen watchers recolour their next button). */
fun SuperTextView.applyStyle(color: Int) {
    setSolid(color)
}

fun SuperTextView.applyColor(color: Int) {
    setSolid(color)
}
