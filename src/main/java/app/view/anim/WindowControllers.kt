package app.view.anim

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat

// The shrinker's names for the per-API window insets controllers (API 35+, 30+, older); the
// public WindowInsetsControllerCompat picks the implementation for the running API itself.

fun x0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat): WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)

fun w0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat): WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)

fun v0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat): WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
