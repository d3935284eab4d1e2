package app.popup

/* The names the button-list tap (MultiClickListener kind 0) reads its adapter and button by. */

/** The button list that takes the tap (its onAction hands the button to the click callback). */
typealias ConversationActionCallback = MixedListAdapter

/** The tapped popup button. */
typealias RetryAction = PopupButton
