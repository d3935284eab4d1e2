package refresh

/** What a failed short-video refresh runs (ActionRunner kind 12: finish the refresh, then onError). */
typealias RefreshErrorAction = app.chat.ActionRunner
