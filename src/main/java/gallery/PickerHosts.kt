package gallery

import app.chat.ViewTreeHolder

/** A row of the image picker's album list (its adapter is the album list). */
typealias ChooseImageHost = ViewTreeHolder.Row

/** A row of the video picker's album list. */
typealias ChooseVideoHost = ViewTreeHolder.Row
