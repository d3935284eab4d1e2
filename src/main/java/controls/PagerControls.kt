package controls

/** The short-video pager's page loader (kind 0 from the refresh layout, 1 from the pager). */
typealias PostPageLoader = app.player.controls.ErrorHandler

/** The short-video pager's adapter observer. */
typealias PagerDataObserver = app.player.controls.PageSwipeListener
