package app.event

/** An event of a panel, handed to panel event handlers. */
interface PanelEvent
