package base

/** The activity hosting a view's dialogs. */
typealias HostActivity = androidx.fragment.app.FragmentActivity
