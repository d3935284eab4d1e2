package hf

/** The shrinker's name for androidx.core's window insets controller. */
typealias a_2 = androidx.core.view.WindowInsetsControllerCompat
