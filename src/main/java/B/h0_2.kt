package B

/** The shrinker's name for androidx.core's keyboard controller of a window's decor view. */
typealias h0_2 = androidx.core.view.SoftwareKeyboardControllerCompat
