package com.garrevex.phonelive

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's start command runs it (`-Dtest=StartApp`). It starts the backend
 * stand-in, starts the app from its launcher activity under Robolectric, opens the screen the
 * launcher leads to and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        BackendServer.startShared()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("First screen: " + screen.name)
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            println("  " + view.javaClass.simpleName + ": " + view.text + (if (view.text.isEmpty()) "(" + view.hint + ")" else ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
