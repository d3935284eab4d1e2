/*
 * Runs the new-post screen's back press twice on a logged-in session. With nothing typed, no exit
 * sheet is added and the activity finishes at once. With text typed, the sheet is found by its tag
 * and the screen stays open until the sheet's primary view is clicked; after that the typed text
 * is in the saved draft.
 */
package com.obrolix.main.activity

import android.os.Looper
import android.widget.EditText
import app.account.AccountManager
import app.dynamic.dialog.BottomActionSheet
import app.model.PostTaskFactory
import backend.BackendServer
import backend.BackendStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Leaving the new-post screen with text asks through the exit sheet (BottomActionSheet),
 * whose first option keeps the draft and leaves; with nothing typed the screen leaves at once.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostExitSheetTest {
    /**
     * Runs the tasks queued on the main looper, so the fragment transaction that shows the sheet
     * is committed before the test looks it up by tag.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun exitSheetKeepsDraft() {
        BackendServer.startShared()
        val me = BackendStore.get().standInLogin("Writer", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val blank = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        app.media.lastClickTime = 0
        blank.onBackPressed()
        idle()
        assertNull(blank.supportFragmentManager.findFragmentByTag("ExitPostConfirmDialog"))
        assertTrue(blank.isFinishing)

        // Removes any draft that earlier tests left, so the final contains check can only match
        // what this screen saved.
        PostTaskFactory.clearDraft(true)
        val screen = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        screen.findViewById<EditText>(app.R.id.et_content).setText("A walk by the river")
        app.media.lastClickTime = 0
        screen.onBackPressed()
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("ExitPostConfirmDialog") as BottomActionSheet
        assertFalse(screen.isFinishing)
        sheet.binding.primaryView.performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertTrue(PostTaskFactory.getDraft()!!.contains("A walk by the river"))
    }
}
