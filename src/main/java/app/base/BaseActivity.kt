package app.base

/** The app's screen base class (app.choosevideo.AbsActivity) under the name some callers use. */
typealias BaseActivity = app.choosevideo.AbsActivity
