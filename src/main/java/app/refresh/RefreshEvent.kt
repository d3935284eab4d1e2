package app.refresh

/** Asks the visible lists to load their first page again. */
class RefreshEvent
