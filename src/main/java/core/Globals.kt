package core

import android.app.Application
import app.common.ClipboardHolder

/** The running Application, for work outside any screen. */
val globalApplication: Application
    get() = ClipboardHolder.instance!!
