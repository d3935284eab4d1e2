package app.ui.listeners

import com.obrolix.main.bean.DaySignIndicatorBean
import com.obrolix.main.views.SignIndicatorView

// Names SignBoardCallback uses on the sign-in board's classes.

/** Whether the day was signed. */
var DaySignIndicatorBean.signed: Boolean
    get() = isSigned
    set(value) {
        isSigned = value
    }

/** Marks today signed (or not) and redraws the board. */
fun SignIndicatorView.setSigned(value: Boolean) {
    signed = value
    invalidate()
}

/** The points today's sign-in gave, drawn as "+n". */
fun SignIndicatorView.setSignedCount(value: Int) {
    signedCount = value
    invalidate()
}
